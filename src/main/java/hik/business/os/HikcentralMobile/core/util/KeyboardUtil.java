package hik.business.os.HikcentralMobile.core.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // A view not attached to a window has a null token, and the call then does nothing.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
