package hik.business.os.HikcentralMobile.core.business.interaction;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;
import hik.common.os.acsbusiness.domain.OSACAccessGroupService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a person to some access groups and removes them from others in one service call.
 */
public class EditAccessGroupsTask extends InteractionAction {

    private ArrayList<Pair<OSACAccessGroupEntity, XCError>> addedPairs = new ArrayList<>();
    private ArrayList<Pair<OSACAccessGroupEntity, XCError>> removedPairs = new ArrayList<>();
    private List<OSACAccessGroupEntity> toAdd;
    private List<OSACAccessGroupEntity> toRemove;
    private String personId;

    public interface EditAccessGroupsCallback {
        void onResult(boolean success, ArrayList<Pair<OSACAccessGroupEntity, XCError>> addedResult, ArrayList<Pair<OSACAccessGroupEntity, XCError>> removedResult);
    }

    private EditAccessGroupsCallback callback;
    private boolean success;

    public EditAccessGroupsTask(EditAccessGroupsCallback callback, List<OSACAccessGroupEntity> toAdd, List<OSACAccessGroupEntity> toRemove, String personId) {
        this.callback = callback;
        this.toAdd = toAdd;
        this.toRemove = toRemove;
        this.personId = personId;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onResult(this.success, addedPairs, removedPairs);
        }
    }

    @Override
    public XCError run() {
        // Each group gets its own error object so results can be reported per group.
        for (OSACAccessGroupEntity group : toAdd) {
            XCError error = new XCError();
            Pair<OSACAccessGroupEntity, XCError> pair = new Pair<>(group, error);
            addedPairs.add(pair);
        }
        for (OSACAccessGroupEntity group : toRemove) {
            XCError error = new XCError();
            Pair<OSACAccessGroupEntity, XCError> pair = new Pair<>(group, error);
            removedPairs.add(pair);
        }
        // toAdd and toRemove must not be null; the overall flag goes in success, not in the return
        // value.
        this.success = OSACAccessGroupService.editPersonToAccessGroups(personId, addedPairs, removedPairs);
        // Pair lists are never cleared, so running the task again would send each group twice.
        return null;
    }

}
