package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * currentToast is shared by showToast and showShort, so a new message replaces the one on screen
 * instead of queuing behind it.
 */
public class ToastUtil {

    private static Toast currentToast;

    public static Toast makeIconToast(Context context, String text, int duration, Drawable icon, boolean withIcon) {
        // The text colour is defaultColor; -1 in the next overload stands for the background
        // colour, which is used only when the wait-background tint is on.
        return makeToast(context, text, icon, defaultColor, duration, withIcon);
    }

    public static Toast makeSuccessToast(Context context, String text, int duration, boolean withIcon) {
        return makeToast(context, text, getDrawableCompat(context, R.mipmap.os_hcw_toast_success), defaultColor, successColor, duration, withIcon, false);
    }

    public static Toast makeToast(Context context, String text, Drawable icon, int color, int duration, boolean withIcon) {
        // With tintWaitBackground false, backgroundColor is never read, so -1 has no effect here.
        return makeToast(context, text, icon, color, -1, duration, withIcon, false);
    }

    /**
     * Throws IllegalArgumentException when withIcon is true and icon is null; makeDefaultToast
     * passes null only with withIcon false.
     */
    public static Toast makeToast(Context context, String text, Drawable icon, int textColor, int backgroundColor,
                                  int duration, boolean withIcon, boolean tintWaitBackground) {
        Toast toast = new Toast(context);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.os_hcw_common_toast, null);

        ImageView toastIcon = (ImageView) layout.findViewById(R.id.toast_icon);
        TextView toastTextView = (TextView) layout.findViewById(R.id.toast_text);

        // setting background color
        setBackgroundCompat(layout, tintWaitBackground ?
                tintedWaitBackground(context, backgroundColor) : getDrawableCompat(context, R.drawable.os_hcw_toast_bg));

        if (withIcon) {
            if (icon == null) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }

            // setting toast width and height
            Paint p = new Paint();
            p.setTextSize(dpToPx(context,14));
            LinearLayout.LayoutParams param;
            // Text is measured at 14dp; narrower than 173dp gives a fixed 88x36dp box, otherwise a
            // 168dp-wide box that wraps. For example, at density 2, text up to 346px wide gets
            // 176x72px.
            if (p.measureText(text)<dpToPx(context,173f)) {
                param = new LinearLayout.LayoutParams(dpToPx(context,88f), dpToPx(context,36f));
            } else {
                param = new LinearLayout.LayoutParams(dpToPx(context,168f), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            param.topMargin = dpToPx(context,16);
            toastTextView.setLayoutParams(param);
            setBackgroundCompat(toastIcon, icon);
        } else {
            // hide toast imageView
            toastIcon.setVisibility(View.GONE);

            // setting toast width and height
            toastTextView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(context,168f), LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // setting text
        toastTextView.setText(text);
        toastTextView.setTextColor(textColor);
        // setTextSize(float) uses sp, so this matches the 14dp measure above only when the font
        // scale is 1.
        toastTextView.setTextSize(14);
        toastTextView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));

        // setting reference to the toast layout
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    public static Toast makeSuccessToast(Context context, String text) {
        // Duration 0 equals Toast.LENGTH_SHORT.
        return makeSuccessToast(context, text, 0, true);
    }

    public static void showLong(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, int resId, int duration) {
        // The first call fixes the context and the gravity; later calls change only the text and
        // duration.
        if (currentToast == null) {
            currentToast = Toast.makeText(context, resId, duration);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            currentToast.setText(resId);
            currentToast.setDuration(duration);
        }
        currentToast.show();
    }

    public static void showShort(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        // Null or empty text shows nothing and leaves the current toast as it is.
        if (msg == null || msg.isEmpty()) return;
        if (currentToast == null) {
            currentToast = Toast.makeText(context, msg, duration);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            currentToast.setText(msg);
            currentToast.setDuration(duration);
        }
        currentToast.show();
    }

    public static void resetToast() {
        // After this, the next showToast builds a new toast with the caller's context.
        currentToast = null;
    }

    public static Toast makeDefaultToast(Context context, String text, int duration) {
        return makeIconToast(context, text, duration, null, false);
    }

    public static Toast makeErrorToast(Context context, String text) {
        return makeErrorToast(context, text, 0, true);
    }

    public static Toast makeErrorToast(Context context, String text, int duration, boolean withIcon) {
        return makeToast(context, text, getDrawableCompat(context, R.mipmap.os_hcw_toast_error), defaultColor, errorColor, duration, withIcon, false);
    }

    public static void showShort(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    private static Drawable getDrawableCompat(Context context, int id) {
        return Build.VERSION.SDK_INT >= 21 ?
                context.getDrawable(id) :
                context.getResources().getDrawable(id);
    }

    private static Drawable tintedWaitBackground(Context context, int color) {
        NinePatchDrawable background =
                (NinePatchDrawable) getDrawableCompat(context, R.drawable.os_hcw_wait_dialog_bg);
        // SRC_IN replaces every pixel's colour with color and keeps the nine-patch's alpha.
        background.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return background;
    }

    private static void setBackgroundCompat(View v, Drawable background) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(background);
        } else {
            v.setBackgroundDrawable(background);
        }
    }

    private static int dpToPx(Context context , float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; 14dp at density 1.5 gives
        // 21.5, which becomes 21.
        return (int) (dp * density + 0.5f);
    }


    private static final int defaultColor = Color.parseColor("#FFADADAD");
    private static final int errorColor = Color.parseColor("#D50000");
    private static final int successColor = Color.parseColor("#388E3C");
    private static final int infoColor = Color.parseColor("#3F51B5");
    private static final int warningColor = Color.parseColor("#FFA900");
}
