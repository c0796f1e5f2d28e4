package hik.common.hi.framework.module.utils;

import android.content.Context;
import android.text.TextUtils;

public class ResourceUtil {

    /**
     * Returns 0 when context, name or type is null or empty; getIdentifier also returns 0 when
     * nothing matches, so callers treat 0 as not found.
     */
    private static int lookupResourceId(Context context, String name, String defSpace) {
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(defSpace))
            return 0;
        String packageName = context.getPackageName();
        return context.getResources().getIdentifier(name, defSpace, packageName);
    }

    public static int getAnimId(Context context, String animName) {
        return lookupResourceId(context, animName, "anim");
    }

    public static int getColorId(Context context, String colorName) {
        return lookupResourceId(context, colorName, "color");
    }

    public static int getDimenId(Context context, String dimenName) {
        return lookupResourceId(context, dimenName, "dimen");
    }

    /**
     * Looks in mipmap first, then drawable; a name present in both resolves to the mipmap.
     */
    public static int getDrawableId(Context context, String drawableName) {
        int retId = lookupResourceId(context, drawableName, "mipmap");
        if (retId <= 0)
            retId = lookupResourceId(context, drawableName, "drawable");
        return retId;
    }

    public static int getId(Context context, String idName) {
        return lookupResourceId(context, idName, "id");
    }

    /**
     * Looks in drawable first, then mipmap, the reverse of getDrawableId.
     */
    public static int getImageResourceId(Context activity, String drawableName) {
        int retId = lookupResourceId(activity, drawableName, "drawable");
        if (retId <= 0)
            retId = lookupResourceId(activity, drawableName, "mipmap");
        return retId;
    }

    public static int getLayoutId(Context activity, String layoutName) {
        return lookupResourceId(activity, layoutName, "layout");
    }

    public static int getMipmapId(Context activity, String drawableName) {
        return lookupResourceId(activity, drawableName, "mipmap");
    }

    public static int getStringId(Context activity, String stringName) {
        return lookupResourceId(activity, stringName, "string");
    }

    public static int getStyleId(Context activity, String styleName) {
        return lookupResourceId(activity, styleName, "style");
    }
}
