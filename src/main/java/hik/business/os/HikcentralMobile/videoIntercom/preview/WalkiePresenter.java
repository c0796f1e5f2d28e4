package hik.business.os.HikcentralMobile.videoIntercom.preview;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationAction;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.videoIntercom.contract.CameraPanelContract;
import hik.business.os.HikcentralMobile.videoIntercom.view.VideoDetailView;
import hik.business.os.alarmlog.entry.IOSAVideoIntercomBusiness;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.IOSVWalkieCallback;
import hik.common.os.hcmvideobusiness.player.OSVWalkie;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WalkiePresenter extends BasePresenter implements DoorOperationAction.DoorOperationListener,
        CameraPanelContract.Presenter, IOSVWalkieCallback {
    private OSACDoorEntity door;
    private OSVWalkie walkie;
    private boolean walkieStarted = false;
    private boolean hangUpRequested = false;

    private IntercomPreviewPresenter firstPlayer;
    private IntercomPreviewPresenter secondPlayer;

    private CameraPanelContract.View2 view;
    private Context context;

    private IOSAVideoIntercomBusiness intercomBusiness;

    private AudioManager audioManager;
    private AudioFocusRequest audioFocusRequest;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;


    private Disposable timerDisposable;
    private long callStartTime;

    private AlarmEvent intercomAlarm;

    public WalkiePresenter(Context context, CameraPanelContract.View2 view){
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        initResources();
    }

    private void initResources(){
        intercomAlarm = (AlarmEvent) SharedDataStore.getInstance().get("video_intercom_alarm");
        this.intercomBusiness = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAVideoIntercomBusiness.class);
        door = (OSACDoorEntity) intercomAlarm.getLogicalResourceEventSource();
        walkie = new OSVWalkie();
        // The walkie reports start and stop results back through didFinishStart and didFinishStop,
        // so the callback must be set before startWalkie runs.
        walkie.setWalkieCallback(this);
        this.view.showCamera(intercomAlarm,((ControlResource) door));
        // Audio focus is requested before the talk channel opens, so the walkie audio is not mixed
        // with other media playing at the same time.
        requestAudioFocus();
        showCameras();
        startWalkie();
    }

    private void startWalkie(){
        Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> e) throws Exception {
                XCError error = new XCError();
                // walkie.start blocks and reports failure through the error it fills in, so it
                // runs on a background scheduler and the result is brought back to the main
                // thread.
                walkie.start(door, 0, error);
                e.onNext(error);
                e.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<XCError>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(XCError error) {
                handleResult(error);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            void handleResult(XCError error) {
                // Only a failure is reported here. The success path (the timer and the visible
                // controls) waits for didFinishStart.
                if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
                    handleError(error);
                }
            }
        });
    }

    private void showCameras(){
        List<OSVCameraEntity> cameraEntities = door.getCameras();
        // A door with no cameras leaves both players null. onResume and onStop check them for null
        // for this reason.
        if (ListUtils2.isEmpty(cameraEntities)) {
            return;
        }

        view.refresh();
        VideoDetailView videoDetailView = VideoDetailView.create(view.getPreviewView());
        firstPlayer = new IntercomPreviewPresenter(videoDetailView);
        firstPlayer.setCamera(cameraEntities.get(0));
        videoDetailView.setViewVisible(true);
        firstPlayer.play();

        // At most two cameras are shown. The second one goes into the second preview view, and any
        // further cameras are ignored.
        if (cameraEntities.size() > 1) {
            videoDetailView = VideoDetailView.create(view.getSecondPreviewView());
            secondPlayer = new IntercomPreviewPresenter(videoDetailView);
            secondPlayer.setCamera(cameraEntities.get(1));
            videoDetailView.setViewVisible(true);
            secondPlayer.play();
        }
    }

    private void startTimer() {
        // Elapsed time is measured from the wall clock, not by counting ticks, so a late or
        // dropped tick does not make the display drift.
        callStartTime = System.currentTimeMillis();
        Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // For example, 3725 s elapsed gives hour 1, minute 2 (125 / 60), second 5, shown
                // as 01:02:05. The hour field is not wrapped at 24.
                long timer = (System.currentTimeMillis() - callStartTime) / 1000;
                int hour = (int) (timer / 3600);
                int minute = (int) (timer % 3600 / 60);
                int second = (int) (timer % 60);
                view.showMessage(String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second));
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void requestAudioFocus(){
        audioManager = ((AudioManager) HiFrameworkApplication.getInstance().getSystemService(Context.AUDIO_SERVICE));
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:           // 重新获取焦点
                    case AudioManager.AUDIOFOCUS_LOSS:           // 永久丢失焦点，如被其他播放器抢占
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: // 短暂丢失焦点，如来电
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:    // 此时需降低音量
                    // Every focus change falls through to an empty default, so losing focus does
                    // not pause or stop the call.
                    default:
                }
            }
        };

        // API 26 and later use an AudioFocusRequest. The same object has to be passed again to
        // abandonAudioFocusRequest.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                            .build())
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
            audioManager.requestAudioFocus(audioFocusRequest);

        } else {
            // Before API 26, the listener instance identifies the focus holder, so
            // abandonAudioFocus must be given this same listener.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    @Override
    public void openDoor() {

        // Opening needs permission 0 on the door and access control type 1. Each failed check
        // shows its own toast instead of running the action.
        if (door.getPermission(0)) {
            if(((Door) door).hasAccessControlType(1)){
                DoorOperationAction action = new DoorOperationAction(door, DOOR_OPERATION.OPEN, DOOR_DIRECTION_TYPE.DOOR_IN.getValue(), this);
                ActionTask task = new ActionTask(action);
                task.execute();

            }else{
                ToastUtil.showLong(context, R.string.os_hcm_NoOpenDoorPperation);
            }
        } else {
            ToastUtil.showLong(context, R.string.os_hcm_NoPermission);
        }
    }

    @Override
    public void onDoorOperationFinished(XCError e) {
        if (KnownErrors.isSameError(e, KnownErrors.emptyError)) {
            Toast.makeText(context, R.string.os_hcm_OperationSucceeds, Toast.LENGTH_SHORT).show();
        } else {
            handleError(e);
        }
    }


    @Override
    public void hangUp() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // The call is only confirmed and stopped when the start succeeded. hangUp can run twice,
        // from onStop and from onDestroy, and walkieStarted becomes false again after
        // didFinishStop.
        // 先标志，再挂电话，因为stop会有回调，不能影响正常挂机时的提示。
        hangUpRequested = true;
        if (intercomBusiness != null && walkieStarted) {
            intercomBusiness.affirmCall(intercomAlarm, 6);
            walkie.stop();
        }
        abandonAudioFocus();
    }

    public void abandonAudioFocus(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else if (audioManager != null && audioFocusListener != null){
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void didFinishStart(OSVWalkie walkie, XCError error) {
        // Success means the error equals the empty error. The talk controls and the call timer
        // appear only in that case.
        walkieStarted = KnownErrors.isSameError(KnownErrors.emptyError, error);
        if (walkieStarted && hangUpRequested) {
            hangUp();
            return;
        }
        view.setCallActive(walkieStarted);
        if (walkieStarted) {
            startTimer();
        }
        if (!KnownErrors.isSameError(KnownErrors.emptyError, error)) {
            handleError(error);
        }
    }

    @Override
    public void didFinishStop(OSVWalkie walkie, XCError error) {
        walkieStarted = false;
        view.setCallActive(walkieStarted);
        // A stop error is only shown when the user did not hang up. If the user did hang up,
        // hangUpRequested stays true and silences any later stop errors for this presenter.
        if (!KnownErrors.isSameError(KnownErrors.emptyError, error) && !hangUpRequested) {
            hangUpRequested = false;
            ToastUtil.showShort(context, R.string.os_hcm_AudioException);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hangUp disposes the timer as well, so disposing it again below has no effect beyond what
        // hangUp already did.
        hangUp();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        if(firstPlayer != null){
            firstPlayer.resumeIfStopped();
        }
        if(secondPlayer != null){
            secondPlayer.resumeIfStopped();
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen ends the call, not just the video preview.
        hangUp();
        if(firstPlayer != null){
            firstPlayer.stopPreview();
        }
        if(secondPlayer != null){
            secondPlayer.stopPreview();
        }
    }
}
