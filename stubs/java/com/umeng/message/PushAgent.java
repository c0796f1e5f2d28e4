/*
 * Stand-in for the Umeng push agent. There is no push service here, so a registration gets no
 * device token: register, enable and disable report failure.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "push service not available");
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", "push service not available");
    }

    public void disable(IUmengCallback callback) {
        callback.onFailure("-1", "push service not available");
    }

    public String getRegistrationId() {
        return "";
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }
}
