package hik.common.os.hiplayer.log;

import android.util.Log;

/**
 * 日志打印工具类,打印LogCat
 */

public class SDKLog {
    /**
     * Public and mutable, so callers can switch logging on directly as well as through
     * setLogEnabled.
     */
    public static boolean LOG_ENABLED = false;
    /**
     * Every message goes out under this single tag, and the caller's tag is placed in brackets
     * inside the text.
     */
    private static final String TAG = "HiPlayerSDK";


    public static void d(String tag, String msg) {
        if (LOG_ENABLED) {
            Log.d(TAG, "[" + tag + "] " + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLED) {
            Log.e(TAG, "[" + tag + "] " + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_ENABLED) {
            Log.i(TAG, "[" + tag + "] " + msg);
        }
    }


    /**
     * Package-private, so only classes in this package can call it.
     */
    static void setLogEnabled(boolean enabled) {
        LOG_ENABLED = enabled;
    }


    public static void w(String tag, String msg) {
        if (LOG_ENABLED) {
            Log.w(TAG, "[" + tag + "] " + msg);
        }
    }

}
