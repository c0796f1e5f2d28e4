/*
 * Keeps at most one toast in a static field. Every make and show variant ends up in makeText,
 * which cancels the previous toast before creating a new one on the application context. The
 * success, error and warning variants all build the same plain toast. The make methods only create
 * the toast; callers must call show on the result, or use show or showToast.
 */
package hik.business.hi.portal.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The portal's toasts. One toast is on screen at a time: a new one replaces the last, and
 * {@link #cancel()} takes it away when a screen closes.
 */
public class ToastUtils {

    /**
     * The last toast created, whether or not it was shown. It is cleared by cancel.
     */
    private static Toast current;

    public static Toast makeText(Context context, CharSequence message) {
        return makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence message, int duration) {
        // Cancelling first means a rapid series of calls leaves only the newest message on screen.
        cancel();
        // The application context is used so this static field does not keep the caller's screen
        // reachable after it closes.
        current = Toast.makeText(context.getApplicationContext(), message, duration);
        return current;
    }

    public static Toast makeToast(Context context, CharSequence message) {
        return makeText(context, message);
    }

    public static Toast makeSuccessToast(Context context, CharSequence message) {
        return makeText(context, message);
    }

    public static Toast makeSuccessToast(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    public static Toast makeErrorToast(Context context, CharSequence message) {
        return makeText(context, message);
    }

    public static Toast makeErrorToast(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    public static Toast makeWarningToast(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    public static Toast makeSuccess(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    public static Toast makeError(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    public static Toast makeWarning(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    public static void show(Context context, CharSequence message, int duration) {
        makeText(context, message, duration).show();
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        show(context, message, duration);
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            // Clearing the field makes a second cancel call do nothing.
            current = null;
        }
    }

    public static void cancelToast() {
        cancel();
    }
}
