package hik.business.os.HikcentralMobile.common;

import android.os.Bundle;
import android.view.Window;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;

/**
 * Base for right-hand dialogs; it uses the right dialog style but the bottom popup animation, and
 * sets no gravity, leaving placement to subclasses.
 */
public abstract class RightStyleDialog extends BaseDialogFragment {


    @Override
    protected void initView() {
        super.initView();
        Window window = getDialog().getWindow();
        // No window means nothing to animate, so return early.
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hcm_animation_bottom_popup);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.os_hcm_style_right_dialog);
    }

}
