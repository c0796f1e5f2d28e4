package hik.business.os.HikcentralMobile.map.control;

import android.os.Handler;
import android.os.Message;

import hik.business.os.HikcentralMobile.common.control.view.DoorControlDialog;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.map.business.observable.AddToPlayObservable;
import hik.business.os.HikcentralMobile.map.contract.DoorDetailContract;
import hik.business.os.HikcentralMobile.map.view.DoorDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.ResourceDetailVideoViewModule;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.view.AccessControlActivity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the door detail dialog; it shows up to two of the door's cameras and polls the
 * door state while the page is resumed.
 */
public class DoorDetailControl extends BasePresenter implements DoorDetailContract.IControl {
    private DoorDetailDialogFragment mFragment; // The fragment to handle event
    private DoorDetailContract.IView mViewModule; // The view to display data
    private OSMMapHotSpotEntity mHotSpot; // The resource data
    private ResourceDetailVideoControl mFirstVideoControl; // The video control to play first video data
    private ResourceDetailVideoControl mSecondVideoControl; // The video control to play second video data
    /**
     * The handler holds the presenter only weakly, so a pending refresh message cannot keep a
     * destroyed page alive.
     */
    private DetailHandler mHandler = new DetailHandler(this);
    private DetailThread mThread = new DetailThread();

    public DoorDetailControl(DoorDetailDialogFragment fragment, DoorDetailContract.IView iView) {
        this.mFragment = fragment;
        this.mViewModule = iView;
        this.mViewModule.setPresenter(this);
        initData();
        initSubControl();
    }

    /**
     * initialize the door data
     */
    private void initData() {
        this.mHotSpot = (OSMMapHotSpotEntity) SharedDataStore.getInstance().get("detail_data");
        if (null == mHotSpot) {
            this.mFragment.goBack();
            return;
        }
        this.mViewModule.updateDoorDetail((ResourceRef) this.mHotSpot);
    }

    /**
     * initialize the sub control
     */
    private void initSubControl() {
        if (null == mHotSpot) {
            return;
        }
        OSACDoorEntity doorEntity = (OSACDoorEntity) this.mHotSpot.getLogicalResource();
        List<OSVCameraEntity> cameraEntities = doorEntity.getCameras();
        // A door with no cameras gets no video controls; a door with one camera gets only the
        // first control.
        if (ListUtils2.isEmpty(cameraEntities)) {
            return;
        }
        ResourceDetailVideoViewModule videoViewModule = ResourceDetailVideoViewModule.newInstance(this.mViewModule.getFirstVideoView());
        this.mFirstVideoControl = new ResourceDetailVideoControl(this.mFragment, videoViewModule);
        // Only the first two cameras are shown; any beyond index 1 are ignored here.
        this.mFirstVideoControl.attachResource(cameraEntities.get(0));
        if (cameraEntities.size() > 1) {
            ResourceDetailVideoViewModule videoViewModule2 = ResourceDetailVideoViewModule.newInstance(this.mViewModule.getSecondVideoView());
            this.mSecondVideoControl = new ResourceDetailVideoControl(this.mFragment, videoViewModule2);
            this.mSecondVideoControl.attachResource(cameraEntities.get(1));
        }
    }

    /**
     * add the door's cameras to the play list
     */
    @Override
    public void addToPlayList() {
        OSACDoorEntity doorEntity = (OSACDoorEntity) this.mHotSpot.getLogicalResource();
        // All of the door's cameras are copied into a new list, including those not shown here.
        List<OSVCameraEntity> cameraEntities = new ArrayList<>(doorEntity.getCameras());
        AddToPlayObservable.getInstance().notifyAddToPlay(cameraEntities);
    }

    /**
     * close the current page
     */
    @Override
    public void close() {
        mFragment.goBack();
    }

    /**
     * open the access records of this door
     */
    @Override
    public void goAccessRecords() {
        // Both entries have to be stored before goForward, since the next screen reads them on
        // start.
        SharedDataStore.getInstance().put("message", new CardSwipeRecordMsg());
        // This overwrites "detail_data" with the door entity itself instead of the hot spot.
        SharedDataStore.getInstance().put("detail_data", mHotSpot.getLogicalResource());
        mFragment.goForward(AccessControlActivity.class);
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
        if (null != this.mFirstVideoControl) {
            this.mFirstVideoControl.destroy();
        }
        if (null != this.mSecondVideoControl) {
            this.mSecondVideoControl.destroy();
        }
        mThread = null;
    }

    /**
     * Called when the component will start interacting with the user.
     * Starts polling the door state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != this.mFirstVideoControl) {
            this.mFirstVideoControl.resume();
        }
        if (null != this.mSecondVideoControl) {
            this.mSecondVideoControl.resume();
        }
        // A fresh thread is created on every resume, because a finished Thread cannot be started
        // again.
        mThread = new DetailThread();
        mThread.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != this.mFirstVideoControl) {
            this.mFirstVideoControl.stop();
        }
        if (null != this.mSecondVideoControl) {
            this.mSecondVideoControl.stop();
        }
        // terminate ends the loop at its next check; interrupt wakes the sleep so that the thread
        // stops without waiting out the second.
        mThread.terminate();
        mThread.interrupt();
    }

    @Override
    public void showDoorControlView() {
        // The door control dialog reads the door entity from the "data" entry.
        SharedDataStore.getInstance().put("data", mHotSpot.getLogicalResource());
        DoorControlDialog controlDialog = DoorControlDialog.newInstance();
        mFragment.showDialog(controlDialog, "fragment_door_operate");
    }

    /**
     * Refreshes the door info every second and notifies the handler on success.
     */
    private class DetailThread extends Thread {
        private volatile boolean stop = false;

        @Override
        public void run() {
            try {
                while (!stop) {
                    // Sleeping before each request means the first refresh comes about one second
                    // after resume.
                    Thread.sleep(1000);
                    XCError error = new XCError();
                    OSACDoorEntity doorEntity = (OSACDoorEntity) mHotSpot.getLogicalResource();
                    boolean result = doorEntity.requestLogicalResourceInfo(error);
                    // A failed request is skipped in silence and is tried again on the next tick.
                    if (result) {
                        Message message = new Message();
                        // What = 1 is the only message DetailHandler acts on.
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                }
            } catch (InterruptedException e) {
            }
        }

        public void terminate() {
            stop = true;
        }
    }

    /**
     * Static, so it holds no implicit reference to the presenter.
     */
    private static class DetailHandler extends Handler {
        private final WeakReference<DoorDetailControl> mControl;

        DetailHandler(DoorDetailControl control) {
            mControl = new WeakReference<>(control);
        }

        @Override
        public void handleMessage(Message msg) {
            DoorDetailControl control = mControl.get();
            if (control == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    control.requestDoorDetailSuccess();
                    break;

                default:
                    break;
            }
        }
    }

    public void requestDoorDetailSuccess() {
        // The door entity updates in place when its info is requested, so passing the same hot
        // spot again shows the latest state.
        mViewModule.updateDoorDetail((ResourceRef) mHotSpot);
    }

}
