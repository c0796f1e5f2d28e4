package hik.business.hi.portal.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenWidthUtil {

    public static int getScreenWidth(Context context) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        return displayMetrics.widthPixels;// 返回屏幕宽度
    }


}
