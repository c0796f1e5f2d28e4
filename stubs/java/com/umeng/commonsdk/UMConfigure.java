/*
 * Stand-in for the Umeng common SDK, a push service that cannot be had here: it takes the
 * settings it is given and connects to nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    /**
     * Nothing starts here, while the real init sets up the SDK with this key.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
