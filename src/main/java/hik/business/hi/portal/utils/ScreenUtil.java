package hik.business.hi.portal.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class ScreenUtil {

   
    public static int getScreenWidth(Context context) {
        WindowManager windowManager;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        Log.i("ScreenUtil",displayMetrics.widthPixels+"");
        return displayMetrics.widthPixels;// 返回屏幕宽度
    }

   
    public static int dpToPx (Context context,int dp){

        int densityDpi = getScreenDensityDpi(context);
        return dp*densityDpi/DisplayMetrics.DENSITY_DEFAULT;

    }

    /**
     * 获取设备的屏幕密度
     */
    public static int getScreenDensityDpi(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return  displayMetrics.densityDpi;

    }
}
