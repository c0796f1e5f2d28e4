package com.hikvision.hikcentralmobile.push.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/**
 * GCM Utils
 */
public class GCMUtils {
    private static final String TAG = "GCMUtils";
    private static final String[] TOPICS = {"global"};
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";//GCM账号

    private CountDownLatch mCountDownLatch = null;
    private BroadcastReceiver mRegistrationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The latch is never set in this class, so this receiver only counts down if something
            // else assigns mCountDownLatch.
            if (mCountDownLatch != null) {
                mCountDownLatch.countDown();
            }
        }
    };

    /**
     * Reads the last value written by saveGCMRegisterId, which may be "" after a failed or empty
     * fetch.
     */
    public String getGCMRegister() {
        return AppPreferences.getInstance().getGcmRegisterId();
    }

    /**
     * 获取GCMToken.
     */
    public static void getGCMToken(final IPushGetTokenFinishCallback onRegisterPushListener) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // [START get_token]
                InstanceID instanceID = InstanceID.getInstance(HiFrameworkApplication.getInstance());
                // Runs on an io thread because getToken goes to the network the first time; the
                // callback below is delivered on the main thread.
                String token = instanceID.getToken(SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                // [END get_token]
                Log.i(TAG, "推送  GCM Registration Token: " + token);
                // Subscribe to topic channels
                subscribeTopics(token);
                // Save the token
                String gcmRegisterId = TextUtils.isEmpty(token) ? "" : token;
                // Any successful result, even an empty one, overwrites the stored ID before the
                // caller hears of it; an empty or null token is saved as "".
                saveGCMRegisterId(gcmRegisterId);
                emitter.onNext(gcmRegisterId);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String token) {
                // Called at most once per getGCMToken call, since the emitter sends one value and
                // then completes.
                onRegisterPushListener.onFinish(token);
            }

            @Override
            public void onError(Throwable e) {
                // Failures in getToken or subscribeTopics land here: the stored ID is cleared and
                // the callback still fires once, with "".
                saveGCMRegisterId("");
                Log.d(TAG, "推送  Failed to complete token refresh", e);
                onRegisterPushListener.onFinish("");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void sendRegistrationToServer(String token) {
        // Add custom implementation, as needed.
    }

    /**
     * save GCM Register Id
     */
    public static void saveGCMRegisterId(String token) {
        // Overwrites any earlier ID; "" marks that no usable token is held.
        AppPreferences.getInstance().setGcmRegisterId(token);
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private static void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(HiFrameworkApplication.getInstance());
        for (String topic : TOPICS) {
            // Topic names become "/topics/global"; one failed subscribe throws and skips the rest
            // of TOPICS and the save.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
