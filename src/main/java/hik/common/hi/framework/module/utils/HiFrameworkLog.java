package hik.common.hi.framework.module.utils;

import android.util.Log;

/**
 * The framework's log.
 */
public class HiFrameworkLog {

    private HiFrameworkLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
