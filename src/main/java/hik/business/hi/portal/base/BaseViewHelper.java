package hik.business.hi.portal.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 基类视图助手。
 */
public abstract class BaseViewHelper {
    private Context context;
    private View view;

    /**
     * The view must not be null, because its context is read at once.
     */
    public BaseViewHelper(View view) {
        this.context = view.getContext();
        this.view = view;
    }

    public Context getContext() {
        return context;
    }

    protected View findView(int id) {
        if (view != null) {
            return view.findViewById(id);
        }
        return null;
    }

    /**
     * The order matters: views first, then listeners that use them, then data that may fire those
     * listeners.
     */
    public void initialize() {
        initViews();

        initListeners();

        initData();
    }

    /**
     * The system may ignore this if the view cannot take focus.
     */
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public View getRootView() {
        return view;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();
}
