/*
 * Stand-in for the Google Cloud Messaging (play-services-gcm) service that receives push
 * messages, which no registry serves: the push provider hands each message to onMessageReceived
 * with its sender and data.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(String from, Bundle data) {
    }
}
