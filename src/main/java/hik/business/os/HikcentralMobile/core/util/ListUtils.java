/*
 * Reads the layout direction from the context's configuration and looks up string resources by
 * name at run time.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.content.Context;
import android.view.View;

/**
 * 布局方向与按名称取字符串的工具
 */
public class ListUtils {

    /**
     * @return whether the context's layout runs right to left
     */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * @return the text of the language key {@code key} (the string resource "os_hcm_" + key), or
     * the key itself when there is none
     */
    public static String getString(Context context, String key) {
        // getIdentifier returns 0 when no resource has that name. For key "ok" it looks for the
        // string named os_hcm_ok. A null key skips the lookup and returns null.
        int id = key == null ? 0
                : context.getResources().getIdentifier("os_hcm_" + key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }
}
