package hik.business.os.HikcentralMobile.map.control;

import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_SUB_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.RadarResource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.map.business.observable.AddToPlayObservable;
import hik.business.os.HikcentralMobile.map.contract.RadarDetailContract;
import hik.business.os.HikcentralMobile.map.view.RadarDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.ResourceDetailVideoViewModule;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessPhoneEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the radar detail dialog: toggles arming, opens alarm history, and drives live
 * video from the radar's first linked camera.
 */
public class RadarDetailPresenter implements RadarDetailContract.IPresenter{
    private RadarDetailContract.IView mView;

    private RadarDetailDialogFragment mFragment;
    private ResourceDetailVideoControl mVideoControl;
    private Disposable mDisposable;

    /**
     * The sub-control is built here, so the view must already expose its hot spot and video view
     * when the presenter is constructed.
     */
    public RadarDetailPresenter(RadarDetailContract.IView view, RadarDetailDialogFragment fragment){
        this.mView=view;
        this.mFragment = fragment;
        initSubControl();
    }

    @Override
    public void setRadarStatus() {
        getRadarState();
    }

    @Override
    public void radarControl() {

    }


    /**
     * The hot-spot object is cast both to OSADRadarEntity here and to RadarResource in
     * initSubControl, so it must implement both types.
     */
    private void getRadarState() {
        final OSADRadarEntity radar= (OSADRadarEntity) mView.getIUIHotSpot().getResource();
        // Without arm permission the user only sees a toast and no request is sent.
        if (!radar.hasArmTrigger()) {
            Toast.makeText(mView.getVideoView().getContext(), R.string.os_hcm_NoPermission, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each call replaces mDisposable without disposing the previous chain, so two quick taps
        // can run two toggles at once.
        mDisposable = Observable.just(radar)
                .flatMap(new Function<OSADRadarEntity, ObservableSource<XCError>>() {
                    @Override
                    public ObservableSource<XCError> apply(OSADRadarEntity alarmInputEntity) {
                        XCError error = new XCError();
                        int armStatus = alarmInputEntity.getArmingStatus();
                        // A status of 0 is treated as disarmed and armed; any other value is
                        // disarmed, so an unknown status also disarms.
                        if (armStatus == 0) {
                            alarmInputEntity.arming(error);
                        } else if (!alarmInputEntity.disarm()) {
                            // disarm takes no error object; its result marks a failure
                            error.setErrorCode(-1);
                        }
                        return Observable.just(error);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Function<XCError, ObservableSource<XCError>>() {
                    @Override
                    public ObservableSource<XCError> apply(XCError xcError) {
                        // The refresh result is written to a separate error object and discarded;
                        // the arming outcome passed downstream is always the original one.
                        XCError error = new XCError();
                        // Resource info is reloaded only after a successful toggle, so
                        // getArmingStatus() in the consumer reflects the new state; after a
                        // failure it keeps the old value.
                        if (KnownErrors.isEmptyError(xcError)){
                            radar.requestLogicalResourceInfo(error);
                        }
                        return Observable.just(xcError);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XCError>() {
                    @Override
                    public void accept(XCError error) {
                        boolean isSuccess = KnownErrors.isEmptyError(error);
                        //执行失败且支持强制布放
                        if (!isSuccess && radar.getArmingStatus() != 1 && radar.isSupportEnforceArming()) {
                            mView.promptEnforceArming();
                        }else {
                            mView.updateRadarState(KnownErrors.isEmptyError(error), radar.getArmingStatus() == 1);
                        }
                    }
                });
    }


    /**
     * With no linked cameras, mVideoControl stays null; every lifecycle method null-checks it, and
     * changeCamera creates it on demand.
     */
    private void initSubControl() {
        RadarResource resource = (RadarResource)mView.getIUIHotSpot().getResource();
        List<OSVCameraEntity> cameras = resource.getCameras();
        if(ListUtils2.isEmpty(cameras)){
            return;
        }
        ResourceDetailVideoViewModule module = ResourceDetailVideoViewModule.newInstance(mView.getVideoView());
        mVideoControl = new ResourceDetailVideoControl(mFragment, module);
        // Only the first camera is attached here, and playback is not started; startPlay runs
        // later through changeCamera or onRefresh.
        mVideoControl.attachResource(cameras.get(0));
    }

    @Override
    public void close() {
        mFragment.dismiss();
    }

    @Override
    public void goAlarmHistory() {
        // If the alarm-log module is not registered the call returns null and the tap does
        // nothing.
        IOSAlarmLogBusinessPhoneEntry entry = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessPhoneEntry.class);
        if (entry == null) {
            return;
        }

        List<OSAlarmSourceInfo> sourceInfos = new ArrayList<>();
        OSAlarmSourceInfo alarmSourceInfo = new OSAlarmSourceInfo();
        alarmSourceInfo.mEventSourceType = EVENT_SOURCE_TYPE.RADAR.getValue();
        alarmSourceInfo.mSubEventSourceType = EVENT_SOURCE_SUB_TYPE.EVENT_SOURCE_SUB_NONETYPE.getValue();
        // The history is filtered to this single radar by its logical resource ID.
        alarmSourceInfo.mSourceIDs = ((IOSBLogicalResourceEntity) mView.getIUIHotSpot().getResource()).getID();
        sourceInfos.add(alarmSourceInfo);
        entry.startToMapAlarmListView(mFragment.getContext(), sourceInfos);
    }

    @Override
    public void addToPlayList() {
        // The list is copied, so the play list does not share the resource's own camera list.
        if (mView.getIUIHotSpot().getResource() instanceof RadarResource) {
            ArrayList<OSVCameraEntity> arrayList = ((RadarResource)mView.getIUIHotSpot().getResource()).getCameras();
            ArrayList cameraList = new ArrayList<>(arrayList);
            AddToPlayObservable.getInstance().notifyAddToPlay(cameraList);
        }
    }

    /**
     * An existing player is stopped before the new camera is attached so the old stream does not
     * keep running.
     */
    @Override
    public void changeCamera(OSVCameraEntity resource) {
        if(mVideoControl == null){
            ResourceDetailVideoViewModule module = ResourceDetailVideoViewModule.newInstance(mView.getVideoView());
            mVideoControl = new ResourceDetailVideoControl(mFragment, module);
        }else{
            mVideoControl.stop();
        }

        mVideoControl.attachResource(resource);
        mVideoControl.startPlay();
    }



    @Override
    public void onScreenOrientationChanged(boolean isLandscape) {
        mView.onScreenOrientationChanged(isLandscape);
    }

    @Override
    public void onStop() {
        if(mVideoControl != null){
            mVideoControl.stop();
        }
    }

    @Override
    public void onDestroy() {
        if(mVideoControl != null){
            mVideoControl.destroy();
        }
    }

    @Override
    public void enforceArming(){
        // Unlike getRadarState, this skips the permission check; it is reached only after
        // promptEnforceArming.
        final OSADRadarEntity radar = (OSADRadarEntity) mView.getIUIHotSpot().getResource();
        mDisposable = Observable.just(radar)
                .flatMap(new Function<OSADRadarEntity, ObservableSource<XCError>>() {
                    @Override
                    public ObservableSource<XCError> apply(OSADRadarEntity alarmInputEntity) {
                        XCError error = new XCError();
                        alarmInputEntity.enforceArming(error);
                        return Observable.just(error);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Function<XCError, ObservableSource<XCError>>() {
                    @Override
                    public ObservableSource<XCError> apply(XCError xcError) {
                        // After forced arming, only the arming status is refreshed, not the full
                        // resource info as in the normal toggle.
                        XCError error = new XCError();
                        if (KnownErrors.isEmptyError(xcError)){
                            radar.requestArmingStatus(error);
                        }
                        return Observable.just(xcError);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XCError>() {
                    @Override
                    public void accept(XCError error) {
                        mView.updateRadarState(KnownErrors.isEmptyError(error), radar.getArmingStatus() == 1);
                    }
                });
    }

    @Override
    public void onResume() {
        if(mVideoControl != null){
            mVideoControl.resume();
        }
    }
}
