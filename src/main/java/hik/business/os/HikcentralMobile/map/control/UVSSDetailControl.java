package hik.business.os.HikcentralMobile.map.control;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_SUB_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.map.business.observable.AddToPlayObservable;
import hik.business.os.HikcentralMobile.map.contract.UVSSDetailContract;
import hik.business.os.HikcentralMobile.map.view.ResourceDetailVideoViewModule;
import hik.business.os.HikcentralMobile.map.view.UVSSDetailDialogFragment;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessPhoneEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the under-vehicle detail dialog; it reads the hot spot shared under "detail_data"
 * and, when the camera exists, drives an embedded video control.
 */
public class UVSSDetailControl extends BasePresenter implements UVSSDetailContract.IControl {
    private ResourceDetailVideoControl mVideoControl;
    private UVSSDetailDialogFragment mFragment;
    private OSMMapHotSpotEntity mHotSpot;
    private UVSSDetailContract.IView mViewModule;

    /**
     * Order matters: the view gets its presenter first, then initData may close the dialog, and
     * initSubControl relies on mHotSpot set by initData.
     */
    public UVSSDetailControl(UVSSDetailDialogFragment fragment, UVSSDetailContract.IView viewModule) {
        mFragment = fragment;
        mViewModule = viewModule;
        mViewModule.setPresenter(this);
        initData();
        initSubControl();
    }

    /**
     * A missing hot spot closes the fragment instead of filling the view, leaving mHotSpot null
     * for later steps.
     */
    private void initData() {
        mHotSpot = (OSMMapHotSpotEntity) SharedDataStore.getInstance().get("detail_data");
        if (mHotSpot == null) {
            mFragment.goBack();
            return;
        }
        mViewModule.updateUVSSDetail((ResourceRef) mHotSpot);
    }

    /**
     * mVideoControl stays null when there is no hot spot or no camera; the lifecycle methods below
     * check for that.
     */
    private void initSubControl() {
        if (mHotSpot == null) {
            return;
        }
        // The logical resource must be an OSUCarCheckUnitEntity or this cast throws.
        OSUCarCheckUnitEntity uvss = (OSUCarCheckUnitEntity)mHotSpot.getLogicalResource();
        OSVCameraEntity camera = (OSVCameraEntity) uvss.getCamera();
        if (camera == null) {
            return;
        }

        ResourceDetailVideoViewModule viewModule = ResourceDetailVideoViewModule.newInstance(mViewModule.getVideoView());
        mVideoControl = new ResourceDetailVideoControl(mFragment, viewModule);
        mVideoControl.attachResource(camera);
    }

    /**
     * Unlike initSubControl, this does not check the camera for null, so a one-element list
     * holding null can be sent.
     */
    @Override
    public void addToPlayList() {
        List<OSVCameraEntity> cameraList = new ArrayList<>();
        cameraList.add((OSVCameraEntity) ((OSUCarCheckUnitEntity)mHotSpot.getLogicalResource()).getCamera());
        AddToPlayObservable.getInstance().notifyAddToPlay(cameraList);
    }

    @Override
    public void goAlarmHistory() {
        // If no module provides the alarm log entry, the call does nothing.
        IOSAlarmLogBusinessPhoneEntry alarmEntry = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessPhoneEntry.class);
        if (alarmEntry == null) {
            return;
        }

        // One source entry describes the unit by event type, sub type and the logical resource ID.
        List<OSAlarmSourceInfo> alarmSourceInfoList = new ArrayList<>();
        OSAlarmSourceInfo info =new OSAlarmSourceInfo();
        info.mEventSourceType = EVENT_SOURCE_TYPE.EVENT_SOURCE_LPRVEHICLELIST.getValue();
        info.mSubEventSourceType = EVENT_SOURCE_SUB_TYPE.EVENT_SOURCE_SUB_ANPRUVSS.getValue();
        info.mSourceIDs = mHotSpot.getLogicalResource().getID();
        alarmSourceInfoList.add(info);
        alarmEntry.startToMapAlarmListView(mFragment.getActivity(), alarmSourceInfoList);
    }

    /**
     * Releases the video control only if initSubControl created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoControl != null) {
            mVideoControl.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoControl != null) {
            mVideoControl.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoControl != null) {
            mVideoControl.stop();
        }
    }
}
