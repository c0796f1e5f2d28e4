package hik.business.os.HikcentralMobile.common.addperson;

import android.content.Context;

import hik.business.os.HikcentralMobile.common.selection.contract.ListContract;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PagedRecordNavigationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.FacialMatchGroupPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.PictureSelection;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 人脸组板块Presenter
 */
public class FacialMatchGroupPresenter extends BasePresenter implements ListContract.StateCallback, PagedRecordNavigationTask.PagedRecordNavigationCallback {
    private ArrayList<FacialMatchGroupControl> facialMatchGroups = new ArrayList<>();
    private ListContract.ListContentView view;
    private FacialMatchGroupPager groupInfo;
    private ListContract.ListCallback listener;

    public FacialMatchGroupPresenter(Context context, ListContract.ListContentView view) {
        super(context);
        this.view = view;
        this.view.setCallback(this);
        loadFaceGroups();
    }

    /**
     * Each group must be a FacialMatchGroupControl or the cast throws.
     */
    private void showGroups(ArrayList<OSVFacialMatchGroup> groups) {
        facialMatchGroups.clear();
        for (OSVFacialMatchGroup group : groups){
            facialMatchGroups.add((FacialMatchGroupControl)group);
        }
        // Assumes the auth holder was present when loading began.
        view.showList(facialMatchGroups, groupInfo.getHasMore());
    }

    /**
     * With no auth holder nothing loads, and later callbacks that use groupInfo would fail.
     */
    private void loadFaceGroups() {
        groupInfo = ResourceCache.getInstance().getFacialMatchGroupPager();
        if (groupInfo == null) {
            return;
        }
        loadFirstPage();
    }

    private void loadFirstPage() {
        new ActionTask(new PagedRecordNavigationTask(groupInfo, PAGE_SERIAL.PAGE_FIRST, this)).execute();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    public void setListener(ListContract.ListCallback listener) {
        this.listener = listener;
    }

    /**
     * Commits the current picture selection and passes it to the add-person page. A listener must
     * be set first.
     */
    @Override
    public void onFinish() {
        PictureSelection.getInstance().saveSelection();
        listener.onDataLoaded(PictureSelection.getInstance().getSavedSelection());
    }

    @Override
    public void onResult(XCError error) {
        view.refreshComplete();
        // The second check is meant to reject "no data" results, which then go to handleError.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError) && !KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            showGroups(groupInfo.getLoadedGroups());
        } else {
            handleError(error);
        }
    }

    @Override
    public void onCancel() {
        PictureSelection.getInstance().restoreSelection();
        view.showList(facialMatchGroups, groupInfo.getHasMore());
    }
}
