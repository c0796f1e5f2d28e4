package hik.business.os.alarmlog.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.alarmlog.common.R;

/**
 * 标准版本报警模块 toast显示
 *
 */

public class AlarmLogToastUtils {

    /**
     * Shows a long toast with the text and an icon chosen by status, positioned from the top by
     * half the screen height.
     */
    public static void showToast(Context context, String data, BatchAffirmStatus status) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_alarm_common_toast, null);
        TextView tv = (TextView) layout.findViewById(R.id.id_text);
        ImageView imageView = (ImageView) layout.findViewById(R.id.operate);
        tv.setText(data);
        int resourceId;
        // Any status other than SUCCESS or LINE, including FAIL, gets the error icon.
        switch (status) {
            case SUCCESS:
                resourceId = R.mipmap.os_hcm_alarm_successful;
                break;
            case LINE:
                resourceId = R.mipmap.os_hcm_alarm_line;
                break;
            default:
                resourceId = R.mipmap.os_hcm_alarm_error;
                break;
        }
        imageView.setImageResource(resourceId);
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Toast toast = new Toast(context);
        // The y offset is half the display height from the top, for example 960 on a
        // 1920-pixel-high screen.
        toast.setGravity(Gravity.TOP, 0, wm.getDefaultDisplay().getHeight() / 2);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public enum BatchAffirmStatus {
        SUCCESS, FAIL, LINE
    }


    /**
     * Boolean variant with a second line of text: true shows the success text and icon, false
     * shows the failure text and icon.
     */
    public static void showToast(Context context, String data, boolean status) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_alarm_common_loading_dialog, null);
        TextView tv = (TextView) layout.findViewById(R.id.id_text);
        TextView tv2 = (TextView) layout.findViewById(R.id.id_text2);
        ImageView imageView = (ImageView) layout.findViewById(R.id.operate);
        tv.setText(data);
        // Passes a string resource id, so the text follows the current locale.
        tv2.setText(status ? R.string.os_hcm_OperationSucceeds : R.string.os_hcm_OperationFailure);
        int resourceId = status ? R.mipmap.os_hcm_alarm_successful : R.mipmap.os_hcm_alarm_error;
        imageView.setImageResource(resourceId);
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Toast toast = new Toast(context);
        // Same vertical placement as the status-based toast above.
        toast.setGravity(Gravity.TOP, 0, wm.getDefaultDisplay().getHeight() / 2);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
