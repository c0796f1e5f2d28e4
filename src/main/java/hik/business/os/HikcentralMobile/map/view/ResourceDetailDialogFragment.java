package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;

/**
 * 资源详情弹框
 */

public abstract class ResourceDetailDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutWidth() {
        int currentOrientation = getResources().getConfiguration().orientation;
        // Landscape takes half the screen width; portrait takes the full width.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE){//横向
            return ScreenUtils2.getScreenWidth() / 2;
        }else {//竖屏
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    protected int getLayoutHeight() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE){//横向
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }else {//竖屏
            // In portrait the height leaves out the status bar so the dialog does not run under
            // it.
            return ScreenUtils2.getDisplayHeight() - ScreenUtils2.getStatusBarHeight();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        int currentOrientation = getResources().getConfiguration().orientation;
        changeLayout(currentOrientation);
    }

    /**
     * Sets the window gravity, width and height itself, because the first layout sizes do not
     * update when the orientation changes.
     */
    private void changeLayout(int Orientation) {
        if (Orientation == Configuration.ORIENTATION_LANDSCAPE){//横向
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Landscape docks the dialog to the start edge at full height, matching getLayoutWidth
            // and getLayoutHeight.
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            layoutParams.width = ScreenUtils2.getScreenWidth() / 2;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }else {//竖屏
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils2.getDisplayHeight() - ScreenUtils2.getStatusBarHeight();
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation on an open dialog re-applies the size for the new orientation.
        changeLayout(newConfig.orientation);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Dim 0 keeps the map behind the dialog visible at full brightness.
        window.setDimAmount(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1: dialog style without title
        setStyle(1, R.style.os_hchd_style_custom_dialog);
    }
}
