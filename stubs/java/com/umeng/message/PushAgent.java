/*
 * Stand-in for the Umeng push agent, a push service that cannot be had here: registering makes
 * the device token itself, once, as the service hands one out. Enabling before any registration
 * fails.
 */
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private String deviceToken = "";

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public synchronized void register(IUmengRegisterCallback callback) {
        if (deviceToken.isEmpty()) {
            deviceToken = "umeng:" + UUID.randomUUID().toString().replace("-", "");
        }
        // The callback runs before register returns, on the caller's thread, while the real agent
        // answers later, once the service has replied.
        callback.onSuccess(deviceToken);
    }

    public synchronized void enable(IUmengCallback callback) {
        if (deviceToken.isEmpty()) {
            callback.onFailure("-1", "device not registered");
            return;
        }
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public String getRegistrationId() {
        return deviceToken;
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }
}
