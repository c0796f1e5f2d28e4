/*
 * Converts dp to pixels with the display density, rounding by adding 0.5 before the int cast. For
 * example, 10 dp at density 2.75 is 27.5 + 0.5, which becomes 28 px. The other three methods are
 * aliases of dpToPx.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
