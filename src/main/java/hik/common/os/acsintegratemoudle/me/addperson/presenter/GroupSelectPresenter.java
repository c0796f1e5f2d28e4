package hik.common.os.acsintegratemoudle.me.addperson.presenter;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PagedRecordNavigationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.FacialMatchGroupPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.Marker;
import hik.common.os.acsintegratemoudle.me.addperson.contract.GroupSelectContract;
import hik.common.os.acsintegratemoudle.me.addperson.view.GroupSelectView;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows face match groups from the shared pager, fetching the first page only when none are
 * loaded, and records which ones are checked.
 */
public class GroupSelectPresenter extends BasePresenter implements PagedRecordNavigationTask.PagedRecordNavigationCallback, GroupSelectContract.GroupSelectListener {
    private FacialMatchGroupPager groupModel;
    private BaseActivity activity;
    private GroupSelectView groupView;
    private List<Marker> persons;

    public GroupSelectPresenter(BaseActivity activity, List<Marker> persons) {
        super(activity);
        this.activity = activity;
        this.groupView = GroupSelectView.newInstance(activity.getRootView(), this.activity);
        this.groupView.setPresenter(this);
        this.persons = persons;
        // Marks the groups already chosen before the list is shown.
        this.groupView.saveSelectedGroups(this.persons);
        bindGroups();
    }

    private void fetchGroups() {
        PagedRecordNavigationTask task = new PagedRecordNavigationTask(groupModel, PAGE_SERIAL.PAGE_FIRST, this);
        new ActionTask(task).execute();
    }

    private void bindGroups() {
        groupModel = ResourceCache.getInstance()
                .getFacialMatchGroupPager();
        // Without a pager nothing is shown or fetched.
        if (groupModel == null) {
            return;
        }
        ArrayList<OSVFacialMatchGroup> groups = groupModel.getLoadedGroups();
        if (groups.isEmpty()) {
            fetchGroups();
        } else {
            ArrayList<FacialMatchGroupControl> pList = new ArrayList<>();
            for (OSVFacialMatchGroup user : groups) {
                FacialMatchGroupControl node = (FacialMatchGroupControl) user;
                // Cached groups have their expanded flag reset, because this screen uses it as the
                // checked state.
                node.setExpanded(false);
                pList.add(node);
            }
            this.groupView.showGroups(pList, groupModel.getHasMore());
        }
    }

    @Override
    public void close() {
        activity.finish();
    }

    /**
     * The expanded flag is the checked state: checked groups go into the shared cache, unchecked
     * ones are removed.
     */
    @Override
    public void toggleMember(FacialMatchGroupControl group) {
        if (group.isExpanded()) {
            SelectedPersonCache.getInstance().add(group);
        } else {
            SelectedPersonCache.getInstance().remove(group);
        }
    }

    @Override
    public void confirmSelection(List<FacialMatchGroupControl> controlFacialMatchGroups) {
        Intent intent = new Intent();
        // The selection is handed back through the shared store under "group", which the add
        // person screen reads.
        SharedDataStore.getInstance().put("group", controlFacialMatchGroups);
        // Result code 1000 is set but the screen is not finished here.
        this.activity.setResult(1000, intent);
    }

    @Override
    public void reload() {
        fetchGroups();
    }

    @Override
    public void onResult(XCError error) {
        // The list is refreshed even on error so its loading state ends.
        this.groupView.refreshList();
        if (!KnownErrors.isEmptyError(error)) {
            handleError(error);
            return;
        }

        ArrayList<OSVFacialMatchGroup> groups = groupModel.getLoadedGroups();

        ArrayList<FacialMatchGroupControl> pList = new ArrayList<>();

        for (OSVFacialMatchGroup user : groups) {
            pList.add((FacialMatchGroupControl) user);
        }

        this.groupView.showGroups(pList, groupModel.getHasMore());
    }
}
