package hik.business.os.HikcentralMobile.map.control;

import androidx.fragment.app.DialogFragment;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordMsg;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.map.business.observable.AddToPlayObservable;
import hik.business.os.HikcentralMobile.map.contract.ElevatorDetailContract;
import hik.business.os.HikcentralMobile.map.view.ElevatorDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.ResourceDetailVideoViewModule;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.view.AccessControlActivity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the elevator detail dialog; it reads its resource from the view's hot spot instead
 * of the shared data store.
 */
public class ElevatorDetailPresenter implements ElevatorDetailContract.IPresenter {

    private ElevatorDetailContract.IView mView;

    private ResourceDetailVideoControl mFirstVideoControl; // The video control to play first video data

    private ResourceDetailVideoControl mSecondVideoControl; // The video control to play second video data

    private ElevatorDetailDialogFragment mElevatorDetailDialogFragment;


    public ElevatorDetailPresenter(ElevatorDetailContract.IView view, ElevatorDetailDialogFragment elevatorDetailDialogFragment) {
        mView = view;
        mElevatorDetailDialogFragment = elevatorDetailDialogFragment;
        // The view must already hold its hot spot here, because initSubControl reads it at
        // construction.
        initSubControl();
    }

    /**
     * initialize the sub control
     */
    private void initSubControl() {
        // Without a hot spot the view goes back once the presenter is set, so nothing is built.
        if (this.mView.getIUIHotSpot() == null) {
            return;
        }
        OSACElevatorEntity elevatorEntity = (OSACElevatorEntity) this.mView.getIUIHotSpot().getResource();
        List<OSVCameraEntity> listCamera = elevatorEntity.getCameras();
        // With no cameras, neither video control is created and the lifecycle methods do nothing.
        if (ListUtils2.isEmpty(listCamera)) {
            return;
        }
        ResourceDetailVideoViewModule videoViewModule = ResourceDetailVideoViewModule.newInstance(this.mView.getFirstVideoView());
        this.mFirstVideoControl = new ResourceDetailVideoControl(this.mElevatorDetailDialogFragment, videoViewModule);
        this.mFirstVideoControl.attachResource(listCamera.get(0));
        // Only the first two cameras get a video view.
        if (listCamera.size() > 1) {
            ResourceDetailVideoViewModule videoViewModule2 = ResourceDetailVideoViewModule.newInstance(this.mView.getSecondVideoView());
            this.mSecondVideoControl = new ResourceDetailVideoControl(this.mElevatorDetailDialogFragment, videoViewModule2);
            this.mSecondVideoControl.attachResource(listCamera.get(1));
        }
    }

    /**
     * close and goBack both just dismiss the dialog.
     */
    @Override
    public void close() {
        mElevatorDetailDialogFragment.dismiss();
    }

    @Override
    public void goBack() {
        mElevatorDetailDialogFragment.dismiss();
    }

    @Override
    public void onScreenOrientationChanged(boolean isLand) {
        mView.onScreenOrientationChanged(isLand);
    }

    @Override
    public void onResume() {
        if (null != this.mFirstVideoControl) {
            this.mFirstVideoControl.resume();
        }
        if (null != this.mSecondVideoControl) {
            this.mSecondVideoControl.resume();
        }
    }

    @Override
    public void onStop() {
        if (null != this.mFirstVideoControl) {
            this.mFirstVideoControl.stop();
        }
        if (null != this.mSecondVideoControl) {
            this.mSecondVideoControl.stop();
        }
    }

    @Override
    public void goElevatorRecords() {
        SharedDataStore.getInstance().put("message", new CardSwipeRecordMsg());
        // The elevator entity goes under "detail_data" for the records screen, which reads it
        // together with "message".
        SharedDataStore.getInstance().put("detail_data", mView.getIUIHotSpot().getResource());
        mElevatorDetailDialogFragment.goForward(AccessControlActivity.class);
    }

    @Override
    public void showDialog(DialogFragment dialogFragment,String tag) {
        mElevatorDetailDialogFragment.showDialog(dialogFragment,tag);
    }

    @Override
    public void addToPlayList() {
        OSACElevatorEntity doorEntity = (OSACElevatorEntity) mView.getIUIHotSpot().getResource();
        // All of the elevator's cameras are added to the play list, not only the two that are
        // shown.
        List<OSVCameraEntity> cameraEntities = new ArrayList<>(doorEntity.getCameras());
        AddToPlayObservable.getInstance().notifyAddToPlay(cameraEntities);
    }

    @Override
    public void onDestroy() {
        if (null != this.mFirstVideoControl) {
            this.mFirstVideoControl.destroy();
        }
        if (null != this.mSecondVideoControl) {
            this.mSecondVideoControl.destroy();
        }
    }
}
