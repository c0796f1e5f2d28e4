package hik.business.hi.portal.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightHelper {
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            contentView.getWindowVisibleDisplayFrame(rect);
            int rootViewHeight = contentView.getRootView().getHeight(); // 总高度
            int restHeight = rect.bottom - rect.top; // 剩余高度
            int keyboardHeight = rootViewHeight - restHeight; // 键盘高度

            if (KeyboardHeightHelper.this.keyboardHeight == -1 && keyboardHeight > statusBarHeight + navigationBarHeight) {
                KeyboardHeightHelper.this.keyboardHeight = keyboardHeight - statusBarHeight - navigationBarHeight;
            }

            if (keyboardShowing) {
                if (keyboardHeight <= statusBarHeight + navigationBarHeight) {
                    keyboardShowing = false;
                    if (listener != null) listener.onKeyboardHidden();
                }
            } else {
                if (keyboardHeight > statusBarHeight + navigationBarHeight) {
                    keyboardShowing = true;
                    if (listener != null) listener.onKeyboardShown();
                }
            }
        }
    };

    private View contentView;
    private int statusBarHeight;
    private int navigationBarHeight;
    private int keyboardHeight = -1;
    private boolean keyboardShowing;
    private OnKeyboardChangeListener listener;

    public void removeListener() {
        if (Build.VERSION.SDK_INT < 16) {
            //noinspection deprecation
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        } else {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static FrameLayout getContentView(Activity activity) {
        return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public static int getNavigationBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;

        if (Build.VERSION.SDK_INT >= 17
                && Build.VERSION.SDK_INT < 19) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        }

        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    public void register(Activity mActivity, OnKeyboardChangeListener listener) {
        statusBarHeight = getStatusBarHeight(mActivity);
        navigationBarHeight = getNavigationBarHeight(mActivity);
        contentView = getContentView(mActivity);
        this.listener = listener;

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

}
