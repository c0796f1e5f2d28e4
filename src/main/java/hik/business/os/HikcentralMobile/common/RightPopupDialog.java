package hik.business.os.HikcentralMobile.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;

/**
 * Base for dialogs anchored to the end edge, with the right popup animation and END gravity.
 */
public abstract class RightPopupDialog extends BaseDialogFragment {


    @Override
    protected void initView() {
        super.initView();
        Window window = getDialog().getWindow();
        // Without a window, animation and gravity cannot be applied.
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hcm_animation_right_popup);
        window.setGravity(Gravity.END);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.os_hcm_style_right_dialog);
    }

}
