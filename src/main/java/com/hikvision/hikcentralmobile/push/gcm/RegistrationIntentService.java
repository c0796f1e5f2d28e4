package com.hikvision.hikcentralmobile.push.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;

import java.io.IOException;

/**
 * GCM的一次性Service，用于获取注册Token并注册.
 */
public class RegistrationIntentService extends IntentService {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any failure, including in topic subscription, is only logged, and the completion
        // broadcast below still goes out, so listeners cannot tell success from failure by this
        // event alone.
        try {
            // Initially this call goes out to the network to retrieve the token, subsequent calls
            // are local.
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Log.i(TAG, "GCM Registration Token: " + token);

            // 注册token，如有必要
            sendRegistrationToServer(token);

            // 订阅特定Topic
            subscribeTopics(token);

            // 把token做持久化保存
            AppPreferences.getInstance().setGcmRegisterId(token);

        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
        }

        // Notify that registration has completed.
        Intent registrationComplete = new Intent(REGISTRATION_COMPLETE);
        // Local broadcast, so only receivers registered through LocalBroadcastManager in this
        // process see REGISTRATION_COMPLETE.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * 向服务端注册Token，暂未实现.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // Add custom implementation, as needed.
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            // Same topics as GCMUtils.TOPICS; the two lists are kept separately and must be edited
            // together.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
