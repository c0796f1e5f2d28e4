package hik.business.hi.portal.utils;

import android.util.Log;

public class LogUtil {
    public static void error(String category, String msg) {
        Log.e(category, msg);
    }

    public static void info(String category, String msg) {
        Log.i(category, msg);
    }
    public static void debug(String category, String msg) {
        Log.d(category, msg);
    }
}
