package hik.business.os.HikcentralMobile.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;

/**
 * Base for dialogs that slide up from the bottom edge; subclasses supply layout and behaviour
 * through the base fragment hooks.
 */
public abstract class BottomPopupDialog extends BaseDialogFragment {

    @Override
    protected void initView() {
        super.initView();
        Window window = getDialog().getWindow();
        // The dialog may have no window yet, so animation and gravity are skipped rather than
        // crashing.
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hcm_animation_bottom_popup);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before the dialog is built, or the theme has no effect.
        setStyle(STYLE_NO_TITLE, R.style.os_hcm_style_bottom_dialog);
    }

}
