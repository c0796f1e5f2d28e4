package hik.common.os.hcmvideobusiness.log;

import android.util.Log;

public class SDKLog {

    /**
     * Every message goes out under this one fixed Android tag; the caller's tag is only folded
     * into the message text as "[tag] ".
     */
    private static final String TAG = "HikCentralSDK";

    /**
     * Public and mutable, so code outside the package can switch logging on without going through
     * setLogEnabled.
     */
    public static boolean LOG_ENABLED = false;

    /**
     * Nothing is built or written while LOG_ENABLED is false, but the caller still pays for
     * building the message argument.
     */
    public static void d(String tag, String message) {
        if (LOG_ENABLED) {
            Log.d(TAG, "[" + tag + "] " + message);
        }
    }

    public static void e(String tag, String message) {
        if (LOG_ENABLED) {
            Log.e(TAG, "[" + tag + "] " + message);
        }
    }

    public static void i(String tag, String message) {
        if (LOG_ENABLED) {
            Log.i(TAG, "[" + tag + "] " + message);
        }
    }

    static void setLogEnabled(boolean enabled) {
        LOG_ENABLED = enabled;
    }

    public static void w(String tag, String message) {
        if (LOG_ENABLED) {
            Log.w(TAG, "[" + tag + "] " + message);
        }
    }
}
