package hik.business.os.HikcentralMobile.common.selection.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;

/**
 * CN:显示图片、提示信息与所选分组的View
 * EN:View that shows a bitmap, messages and the selected group.
 *
 */
public interface ContentView {
    /**
     * Shows or hides the loading state.
     */
    void showLoading2(boolean state);

    void showBitmap(Bitmap bitmap);

    void showMessage(String message);

    /**
     * Despite the parameter name, the value is a PersonGroup.
     */
    void showArea(PersonGroup area);

}
