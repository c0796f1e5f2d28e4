package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.AsyncDataLoader;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.FaceMatchDeviceItem;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileSet;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionContract.FaceSearchPresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionContract.ConditionPresenterSource;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArchiveSearchPresenter extends BasePresenter implements FaceSearchPresenter {
    AsyncDataLoader interaction = AsyncDataLoader.getInstance();
    private ConditionPresenterSource view;
    private ArchiveTabPresenter tabPresenter;

    public ArchiveSearchPresenter(Context context, ConditionPresenterSource view, ArchiveTabPresenter tabPresenter) {
        super(context);
        this.view = view;
        this.tabPresenter = tabPresenter;
        this.view.setPresenter(this);
    }

    private void loadMatchGroups() {

        view.showLoading();
        // Once the match groups arrive, the panel either shows them or falls back to the plain
        // archive list.
        interaction.loadFaceMatchDevices(3, new AsyncDataLoader.FaceMatchDevicesCallback() {

            @Override
            public void onDevicesLoaded(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> groups, XCError error) {
                view.dismissLoading();
                // The device count is summed over every group. The results panel opens only when
                // at least one device exists, so groups with no devices fall back to the list.
                if (KnownErrors.isEmptyError(error)) {
                    int deviceCount = 0;
                    for (OSVFacialMatchGroup group : groups.keySet()) {
                        deviceCount += groups.get(group).size();
                    }
                    if (deviceCount > 0) {
                        view.showConditions(true);
                        view.setMatchGroups(groups);
                    } else {
                        view.showConditions(false);
                        tabPresenter.loadList();
                    }
                    return;
                }
                // The loading indicator has already been dismissed before the error is handled.
                handleError(error);
            }
        });

    }

    /**
     * imageBytes may be null, which runs the search without an image.
     */
    private void searchByImage(Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> controlListMap, byte[] imageBytes, int similarity) {
        view.showLoading();
        interaction.loadPersonAmsFromBytes(controlListMap, imageBytes, similarity, new AsyncDataLoader.PersonAmsCallback() {
            @Override
            public void onPersonAmsLoaded(ArrayList<PersonFileSet> result, XCError error) {
                view.dismissLoading();
                if (!KnownErrors.isEmptyError(error)) {
                    handleError(error);
                    return;
                }
                // Without an error, result is passed on as received. The
                // flag marks whether an image was used.
                tabPresenter.showResults(result, imageBytes != null);
            }

        });

    }


    public void startSearch() {
        loadMatchGroups();
    }

    public void showImage(Bitmap bitmap) {
        view.showPicture(bitmap);
        // Search becomes possible once an image is shown, including one restored on resume.
        view.showFilter(true);
    }


    @Override
    public void submitSearch(Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> controlListMap, byte[] imageBytes, int similarity) {

        // The analytics event tells image searches apart from searches without an image.
        FlurryLogger.logEvent(imageBytes == null ? FlurryAnalysisEnum.SEARCH_ARCHIVESSEARCH_NOIMAGE : FlurryAnalysisEnum.SEARCH_ARCHIVESSEARCH_SELECTIMAGE);
        searchByImage(controlListMap, imageBytes, similarity);

    }

    public void setPanelVisible(boolean visible) {
        view.setPanelVisible(visible);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        view.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleError(XCError error) {
        return super.handleError(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is released after the base teardown.
        view.release();
    }

}
