/*
 * Thin wrappers over android.util.Log. log, debug and d write at debug level, and info and i at
 * info level. String.valueOf turns a null message into the text "null", so a message is always
 * passed to Log.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
