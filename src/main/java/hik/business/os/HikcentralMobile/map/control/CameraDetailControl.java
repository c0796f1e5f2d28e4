package hik.business.os.HikcentralMobile.map.control;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_SUB_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.map.business.observable.AddToPlayObservable;
import hik.business.os.HikcentralMobile.map.contract.CameraDetailContract;
import hik.business.os.HikcentralMobile.map.view.CameraDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.ResourceDetailVideoViewModule;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessPhoneEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the camera detail dialog; it owns one embedded video control for the camera behind
 * the hot spot.
 */
public class CameraDetailControl extends BasePresenter implements CameraDetailContract.IControl{
    private CameraDetailDialogFragment mFragment; // The fragment to handle event
    private CameraDetailContract.IView mViewModule; // The view to display data
    private OSMMapHotSpotEntity mHotSpot; // The resource data
    private ResourceDetailVideoControl mVideoControl; // The video control to play video data

    public CameraDetailControl(CameraDetailDialogFragment fragment, CameraDetailContract.IView iView) {
        this.mFragment = fragment;
        this.mViewModule = iView;
        this.mViewModule.setPresenter(this);
        // initData must run before initSubControl, because the video setup reads the mHotSpot that
        // initData loads.
        initData();
        initSubControl();
    }

    /**
     * initialize the camera data
     */
    private void initData() {
        this.mHotSpot = (OSMMapHotSpotEntity) SharedDataStore.getInstance().get("detail_data");
        if (null == mHotSpot) {
            // Without "detail_data" the page goes back and mHotSpot stays null, so initSubControl
            // skips the video setup.
            this.mFragment.goBack();
            return;
        }
        this.mViewModule.updateCameraDetail((ResourceRef) this.mHotSpot);
    }

    /**
     * initialize the sub control
     */
    private void initSubControl() {
        if (null == mHotSpot) {
            return;
        }
        ResourceDetailVideoViewModule videoViewModule = ResourceDetailVideoViewModule.newInstance(this.mViewModule.getVideoView());
        this.mVideoControl = new ResourceDetailVideoControl(this.mFragment, videoViewModule);
        // Assumes the hot spot's logical resource is a camera; any other type fails this cast.
        this.mVideoControl.attachResource((OSVCameraEntity) this.mHotSpot.getLogicalResource());
    }

    /**
     * close the current page
     */
    @Override
    public void close() {
        mFragment.goBack();
    }

    /**
     * add the camera to the play list
     */
    @Override
    public void addToPlayList() {
        // The list holds exactly one camera, the one shown on this page.
        List<OSVCameraEntity> deviceEntities = new ArrayList<>();
        deviceEntities.add((OSVCameraEntity) this.mHotSpot.getLogicalResource());
        AddToPlayObservable.getInstance().notifyAddToPlay(deviceEntities);
    }

    /**
     * open the alarm history of this camera
     */
    @Override
    public void goAlarmHistory() {
        IOSAlarmLogBusinessPhoneEntry alarmLogBusinessPhoneEntry = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessPhoneEntry.class);
        if (null == alarmLogBusinessPhoneEntry) {
            return;
        }
        List<OSAlarmSourceInfo> alarmSourceInfos = new ArrayList<>();
        OSAlarmSourceInfo info = new OSAlarmSourceInfo();
        info.mEventSourceType = EVENT_SOURCE_TYPE.EVENT_SOURCE_CAMERA.getValue();
        // Alarm history is filtered to this camera's ID with no sub type.
        info.mSubEventSourceType = EVENT_SOURCE_SUB_TYPE.EVENT_SOURCE_SUB_NONETYPE.getValue();
        info.mSourceIDs = mHotSpot.getLogicalResource().getID();
        alarmSourceInfos.add(info);
        alarmLogBusinessPhoneEntry.startToMapAlarmListView(mFragment.getActivity(), alarmSourceInfos);
    }

    /**
     * pass the screen orientation change on to the view
     */
    public void onConfigurationChanged(boolean isLand) {
        this.mViewModule.onScreenOrientationChanged(isLand);
    }

    /**
     * Perform any final cleanup before an component is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mVideoControl is null when no hot spot was loaded, so every lifecycle forward checks it
        // first.
        if (null != this.mVideoControl) {
            this.mVideoControl.destroy();
        }
    }

    /**
     * Called when the component will start interacting with the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != this.mVideoControl) {
            this.mVideoControl.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != this.mVideoControl) {
            this.mVideoControl.stop();
        }
    }

}
