package hik.business.os.HikcentralMobile.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

/**
 * Every method reads from the application held by ApplicationHolder, so none of them needs an
 * Activity context.
 */
public class ScreenUtils2 {

    /**
     * 屏幕宽度
     * @return  int
     */
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) ApplicationHolder.getApplication().getSystemService(Context.WINDOW_SERVICE);

        Point outSize = new Point();
        // From API 17 getRealSize includes the system bars. Below that getSize leaves them out, so
        // the result can differ by OS version.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealSize(outSize);
        } else {
            windowManager.getDefaultDisplay().getSize(outSize);
        }

        return outSize.x;
    }

    /**
     * 获取对话框宽度：大屏为 375dp，否则取屏幕宽度的 0.8666667 倍，且不超过 325dp
     */
    public static int getDialogWidth(Context context) {
        if (ScreenUtils.isLargeScreen()) {
            return DensityUtil.dpToPx(context, 375f);
        } else {
            // On devices that are not large screens the width is capped at 325dp. At density 1
            // with a 300px display, 325dp is 325px, so this returns (int)(300 * 0.8666667) = 260.
            // At density 3 with a 1080px display, the cap of 975px applies.
            return getDisplayWidth() > DensityUtil.dpToPx(context, 325f) ? DensityUtil.dpToPx(context, 325f) : (int) (getDisplayWidth() * 0.8666667f);
        }
    }

    /**
     * 屏幕高度
     * @return  int
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) ApplicationHolder.getApplication().getSystemService(Context.WINDOW_SERVICE);

        Point outSize = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealSize(outSize);
        } else {
            windowManager.getDefaultDisplay().getSize(outSize);
        }

        return outSize.y;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getDisplayWidth() {
        // Unlike getScreenWidth, this uses getSize, so system bars such as the navigation bar may
        // be excluded. Returns -1 when no WindowManager is available.
        WindowManager wm = (WindowManager) ApplicationHolder.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (null != wm) {
            Point outSize = new Point();
            wm.getDefaultDisplay().getSize(outSize);
            return outSize.x;
        }
        return -1;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getDisplayHeight() {
        WindowManager wm = (WindowManager) ApplicationHolder.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (null != wm) {
            Point outSize = new Point();
            wm.getDefaultDisplay().getSize(outSize);
            return outSize.y;
        }
        return -1;
    }

    /**
     * 获取状态栏的高度
     *
     * @return 状态栏的高度
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        return res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * 获取虚拟导航栏的高度
     *
     * @return 虚拟导航栏的高度
     */
    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int result = 0;
        // getIdentifier returns 0 when the system has no such dimension, and the height then stays
        // 0.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id != 0) {
            result = res.getDimensionPixelSize(id);
        }
        return result;
    }

    /**
     * 判断是否为横屏
     * @return  boolean
     */
    public static boolean isLandscape() {
        Resources resources = ApplicationHolder.getApplication().getResources();
        Configuration configuration = resources.getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
