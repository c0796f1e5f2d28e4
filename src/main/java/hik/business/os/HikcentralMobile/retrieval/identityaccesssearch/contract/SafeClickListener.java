/*
 * Click listener that drops any click arriving less than 1000 ms after the last accepted click and
 * passes accepted clicks to onSafeClick.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {

    /**
     * Static, so the 1000 ms window is shared by every SafeClickListener and every isFastClick
     * caller rather than kept per view.
     */
    private static long lastClickTime = 0;

    public static boolean isFastClick() {
        synchronized (SafeClickListener.class) {
            long curClickTime = System.currentTimeMillis();
            if ((curClickTime - lastClickTime) < 1000) {
                return true;
            }
            // Only accepted clicks move the timestamp, so taps at 0, 600 and 1100 ms let through
            // the first and the last.
            lastClickTime = curClickTime;
            return false;
        }
    }

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        onSafeClick(v);
    }
}
