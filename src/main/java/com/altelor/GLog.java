package com.altelor;

import android.util.Log;

/**
 * The app's log.
 */
public class GLog {

    private GLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
