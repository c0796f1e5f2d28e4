/*
 * Starts an activity of a given class, with or without a result request; both paths build the same
 * explicit intent in one helper.
 */
package hik.business.os.alarmlog.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动界面的工具
 */
public class ActivityUtils {

    public static void startActivity(Activity activity, Class<? extends Activity> target, Bundle extras) {
        activity.startActivity(intent(activity, target, extras));
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> target, Bundle extras,
                                              int requestCode) {
        activity.startActivityForResult(intent(activity, target, extras), requestCode);
    }

    private static Intent intent(Activity activity, Class<? extends Activity> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        // Null extras are allowed and add nothing to the intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
