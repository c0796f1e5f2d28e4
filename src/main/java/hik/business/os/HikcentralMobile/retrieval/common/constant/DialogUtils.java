package hik.business.os.HikcentralMobile.retrieval.common.constant;

import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

public class DialogUtils {
    /**
     * Anchors the dialog to the bottom and makes it dx pixels narrower and dy pixels shorter than
     * the display. For example, a 1080x1920 display with dx 0 and dy 400 gives 1080x1520.
     */
    public static void setDialogSize(Dialog dialog, Fragment fragment,float dx, float dy) {
        Display display = fragment.getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() - dx);
        lp.height = (int) (display.getHeight() - dy);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }
}
