package com.hikvision.hikcentralmobile.push.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import hik.common.hi.framework.manager.HiFrameworkApplication;

/**
 * 需要在manifest中注册此service.
 */
public class HikGcmListenerService extends GcmListenerService {
    private static final String TAG = "HikGcmListenerService";

    // [START receive_message]
    @Override
    public void onMessageReceived(String from, Bundle data) {
        //自定义格式
        String message = data.getString("message");
        // Missing keys give null extras; nothing is checked here before forwarding.
        String ext = data.getString("ext");
        String args = data.getString("args");

        Intent broadCastIntent = new Intent();
        // Action and package must match what the Umeng path builds, so one receiver handles both
        // push sources; setPackage keeps the broadcast inside this app.
        broadCastIntent
                .setAction(HiFrameworkApplication.getInstance().getPackageName() + ".androidpn.ACTION_NOTIFICATION");
        broadCastIntent.setPackage(HiFrameworkApplication.getInstance().getPackageName());
        broadCastIntent.putExtra("NOTIFICATION_MESSAGE", message);
        broadCastIntent.putExtra("NOTIFICATION_EXT", ext);
        broadCastIntent.putExtra("NOTIFICATION_ARGS", args);
        // Flag value is a fixed marker, the same one UmengNotificationService sends.
        broadCastIntent.putExtra("NOTIFICATION_ALARM_FLAG_KEY", "NOTIFICATION_ALARM_FLAG_VALUE");
        sendBroadcast(broadCastIntent);
    }
    // [END receive_message]
}
