/*
 * Reports whether the current configuration's screen size class is large or above.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.content.res.Configuration;

/**
 * 屏幕尺寸判断
 */
public class ScreenUtils {

    /**
     * @return 屏幕尺寸为large及以上(平板)时为true
     */
    public static boolean isLargeScreen() {
        int layout = ApplicationHolder.getApplication().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Size classes rise from small to xlarge, so an xlarge screen also counts.
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
