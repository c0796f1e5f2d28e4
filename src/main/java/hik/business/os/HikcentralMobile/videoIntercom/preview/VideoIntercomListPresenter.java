package hik.business.os.HikcentralMobile.videoIntercom.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.videoIntercom.IntercomAlarmQueue;
import hik.business.os.HikcentralMobile.videoIntercom.VideoIntercomDetailActivity;
import hik.business.os.HikcentralMobile.videoIntercom.manager.CallListNotifier;
import hik.business.os.HikcentralMobile.videoIntercom.contract.CameraListContract;
import hik.business.os.HikcentralMobile.videoIntercom.contract.PreviewContract;
import hik.business.os.alarmlog.entry.IOSAVideoIntercomBusiness;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hikcentral.widget.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

public class VideoIntercomListPresenter extends BasePresenter implements CameraListContract.Presenter, Observer {

    private CameraListContract.View2 view;
    private Context context;
    private IOSAVideoIntercomBusiness intercomBusiness;
    private TelephonyManager telephonyManager;
    private CallStateListener callStateListener;

    private boolean inCall = false;
    private IntercomPreviewPresenter cameraPlayer;

    public VideoIntercomListPresenter(Context context, CameraListContract.View2 view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        // The list starts from the shared alarm queue. Later arrivals come through update() from
        // CallListNotifier.
        this.view.setCameras(IntercomAlarmQueue.getInstance().getAlarms());
        initialize();
    }

    private void initialize() {
        this.intercomBusiness = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAVideoIntercomBusiness.class);
        this.telephonyManager = ((TelephonyManager) ((Activity) context).getSystemService(Context.TELEPHONY_SERVICE));
        // The listener keeps inCall current. isPhoneInCall also polls the state directly, in case
        // no callback has arrived yet.
        callStateListener = new CallStateListener();
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        //注册观察列表观察者
        CallListNotifier.getInstance().addObserver(this);
    }


    class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Any state other than idle, meaning ringing or off-hook, counts as being in a call.
            inCall = state != TelephonyManager.CALL_STATE_IDLE;
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    private boolean isPhoneInCall() {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        int callState = telephonyManager.getCallState();
        return callState != TelephonyManager.CALL_STATE_IDLE;
    }

    @Override
    public void selectCamera(final int position) {
        // A new intercom call is refused while a phone call is ringing or active, because both
        // would need the audio.
        if (inCall || isPhoneInCall()) {
            //提示是否还在通话
            ToastUtil.showToast(context, R.string.os_hcm_Calling, Toast.LENGTH_SHORT);
        } else {
            //存入状态
            AlarmEvent intercomAlarm = IntercomAlarmQueue.getInstance().getAlarm(position);
            // The remark is set before the call starts, so the entry keeps this status text once
            // it leaves the queue.
            intercomAlarm.setRemark(context.getResources().getString(R.string.os_hcm_Aborted));
            startIntercomCall(position);
        }
    }

    @Override
    public void playCamera(final AlarmEvent alarm) {
        // This emits 0, 1 and 2 one second apart. Only the last tick acts, so the alarm is handled
        // about 2 s after the call.
        io.reactivex.Observable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        LogUtil.debug("VideoIntercomListPresenter", "aLong:" + aLong);
                        if (aLong == 2) {
                            // The alarm is looked up by identity again, because the queue may have
                            // changed during the delay. If it has already been removed (-1),
                            // nothing happens.
                            final int position = IntercomAlarmQueue.getInstance().indexOf(alarm);
                            if (position != -1) {
                                // When this alarm is the last one in the queue, the screen is
                                // closed instead of updating an empty list.
                                if (IntercomAlarmQueue.getInstance().size() == 1) {
                                    ((Activity) context).onBackPressed();
                                } else {
                                    removeCameraAt(position);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void loadCameraImage(PreviewContract.View2 pictureView, OSVCameraEntity camera) {
        if (pictureView != null) {
            //播放拿图
            if (cameraPlayer != null) {
                // Only one preview player is kept at a time. The previous one is destroyed before
                // a new camera plays.
                cameraPlayer.destroy();
                cameraPlayer = null;
            }
            cameraPlayer = new IntercomPreviewPresenter(pictureView);
            cameraPlayer.setCamera(camera);
            cameraPlayer.play();
        } else {
            //结束拿图
            if (cameraPlayer != null) {
                cameraPlayer.destroy();
                cameraPlayer = null;
            }
            cameraPlayer = null;
        }
    }

    @Override
    public void removeCamera(int position) {
        if (IntercomAlarmQueue.getInstance().size() == 1) {
            if (intercomBusiness != null) {
                // This is the last alarm, so it is confirmed with code 7 and the screen closes. In
                // that case the alarm stays in the queue.
                intercomBusiness.affirmCall(IntercomAlarmQueue.getInstance().getAlarm(position), 7);
            }
            ((Activity) context).onBackPressed();
        } else {
            ignoreCallAt(position);
        }
    }

    @Override
    public void moveCamera(int position) {
        if (IntercomAlarmQueue.getInstance().size() == 1) {
            ((Activity) context).onBackPressed();
        } else {
            removeCameraAt(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallListNotifier.getInstance().deleteObserver(this);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        if (cameraPlayer != null) {
            cameraPlayer.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AlarmEvent alarmEvent;
        if (view != null) {
            if (IntercomAlarmQueue.getInstance().size() > 1) {
                alarmEvent = (AlarmEvent) SharedDataStore.getInstance().get("key_calling");
                if (alarmEvent != null) {
                    alarmEvent.setSelected(true);
                }
                // With several alarms, the alarm is taken from "key_calling" and may be null. It
                // is passed to the view either way.
                view.setCameraStatus(false, alarmEvent);
            } else if (IntercomAlarmQueue.getInstance().size() == 1) {
                // The value read here is discarded. With a single alarm, entry 0 is always the one
                // marked as selected.
                SharedDataStore.getInstance().get("key_calling");
                alarmEvent = IntercomAlarmQueue.getInstance().getAlarm(0);
                alarmEvent.setSelected(true);
                view.setCameraStatus(true, alarmEvent);
            } else {
                ((Activity) context).onBackPressed();
            }
        }
        if (cameraPlayer != null) {
            cameraPlayer.resumeIfStopped();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cameraPlayer != null) {
            cameraPlayer.stopPreview();
        }
    }


    /**
     * 移除指定位置的摄像头
     */
    private void removeCameraAt(int position) {
        AlarmEvent alarmEvent = IntercomAlarmQueue.getInstance().getAlarm(position);
        // The view is updated only when the queue really removed the entry, so a removal that
        // fails or is repeated does not change the view.
        boolean isRemove = IntercomAlarmQueue.getInstance().removeAt(position);
        if (isRemove) {
            view.removeCameraAt(position, alarmEvent);
        }

    }

    /**
     * 呼叫终端
     */
    private void startIntercomCall(final int position) {
        //存入仓库，告诉后者是谁在使用
        AlarmEvent alarm = IntercomAlarmQueue.getInstance().getAlarm(position);
        if (intercomBusiness != null) {
            intercomBusiness.affirmCall(alarm, 5);
        }
        // The detail screen reads this key in WalkiePresenter.initResources, so it has to be
        // stored before the activity starts.
        SharedDataStore.getInstance().put("video_intercom_alarm", alarm);
        Intent intent = new Intent(context, VideoIntercomDetailActivity.class);
        context.startActivity(intent);
        // The list entry is removed 150 ms later, after the detail activity has been launched. The
        // position is captured now, so if the queue changes during this delay a different entry
        // may be removed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeCameraAt(position);
            }
        }, 150);
    }

    /**
     * 忽略指定位置的呼叫
     */
    private void ignoreCallAt(int position) {
        AlarmEvent alarm = IntercomAlarmQueue.getInstance().getAlarm(position);
        // The alarm is fetched before removeCameraAt removes it from the queue, so the
        // confirmation still has its reference.
        removeCameraAt(position);
        //忽略请求
        if (intercomBusiness != null) {
            intercomBusiness.affirmCall(alarm, 7);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CallListNotifier) {
            AlarmEvent alarm = (AlarmEvent) arg;
            // addAlarm returns false when the alarm is not added, for example as a duplicate. In
            // that case the view only refreshes its status instead of adding a row.
            boolean isAdd = IntercomAlarmQueue.getInstance().addAlarm(alarm, false);
            // A single alarm is shown in the one-call layout. Calls go through setCameraStatus
            // even when the alarm was not newly added.
            if (IntercomAlarmQueue.getInstance().size() == 1) {
                view.setCameraStatus(true, IntercomAlarmQueue.getInstance().getAlarm(0));
            } else {
                if (isAdd) {
                    view.addCamera(alarm);
                } else {
                    view.setCameraStatus(false, null);
                }
            }
        }
    }
}
