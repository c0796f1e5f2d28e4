package hik.business.os.HikcentralMobile.core.business.interaction;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;
import hik.common.os.acsbusiness.domain.OSACAccessGroupService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds one person to several access groups and reports each group's own error.
 */
public class AddPersonToAccessGroupsTask extends InteractionAction {
    public interface AddToAccessGroupsCallback {
        void onResult(boolean success, ArrayList<Pair<OSACAccessGroupEntity, XCError>> results);
    }

    private AddToAccessGroupsCallback callback;
    private List<OSACAccessGroupEntity> groups;
    private String personId;

    private boolean added;
    /**
     * Each run clears and refills this list; the callback gets the list itself, not a copy.
     */
    private ArrayList<Pair<OSACAccessGroupEntity, XCError>> results = new ArrayList<>();
    public AddPersonToAccessGroupsTask(AddToAccessGroupsCallback callback, List<OSACAccessGroupEntity> groups, String personId) {
        this.callback = callback;
        this.groups = groups;
        this.personId = personId;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onResult(added, results);
        }
    }

    @Override
    public XCError run() {
        // With no groups no request is made and added stays false; groups must not be null.
        if (!groups.isEmpty()) {
            results.clear();
            for(OSACAccessGroupEntity group : groups) {
                XCError error = new XCError();
                Pair<OSACAccessGroupEntity, XCError> pair = new Pair<>(group, error);
                results.add(pair);
            }
            added = OSACAccessGroupService.addPersonToAccessGroups(personId, results);
        }
        // Outcome travels through added and results, not through the returned error.
        return null;
    }

}
