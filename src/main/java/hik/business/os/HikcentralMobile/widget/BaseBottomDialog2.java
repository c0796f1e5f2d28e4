package hik.business.os.HikcentralMobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import hik.business.os.HikcentralMobile.R;

/**
 * Bottom-anchored dialog using full width and content height; subclasses supply the layout through
 * getLayoutId.
 */
public abstract class BaseBottomDialog2 extends Dialog {

    protected BaseBottomDialog2(Context context) {
        super(context, R.style.os_hcm_style_bottom_dialog);

        // Must run before setContentView, as Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        // Calls an abstract method from the constructor, so subclass fields are not yet
        // initialised when getLayoutId runs.
        setContentView(getLayoutId());
        Window window = this.getWindow();
        if(window == null) {
            Log.e("BaseBottomDialog", "window can not be null");
            return;
        }
        window.setWindowAnimations(R.style.bottom_popup_animation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    protected abstract int getLayoutId();
}
