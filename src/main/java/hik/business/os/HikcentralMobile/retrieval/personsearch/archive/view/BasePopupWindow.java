package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * @description 自定义 PopupWindow 类
 */
public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private final Context context;

    /**
     * initPopup calls the abstract hooks from inside this constructor. Subclass fields are not yet
     * assigned while those hooks run.
     */
    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        initPopup(context);
    }

    private void initPopup(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with no parent, so root layout params from the XML are not applied.
        View contentView = inflater.inflate(getLayoutId(), null);
        setContentView(contentView);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The popup fills the whole window, so the dimmed background covers the screen behind the
        // content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focus lets the popup take key and soft-keyboard input. Together with outside touch, a
        // tap outside closes it.
        setFocusable(true);

        // ARGB colour: alpha 0x55 (about 33%) black, which dims the content underneath.
        Drawable backgroundDrawable = new ColorDrawable(0x55000000);
        setBackgroundDrawable(backgroundDrawable);

        setOutsideTouchable(true);

        // The popup listens to its own dismissal. Subclasses override onDismiss to react.
        setOnDismissListener(this);

        // Views are set up before listeners are bound, because binding may need the views.
        initViews();

        bindListeners();

    }

    @Override
    public void onDismiss() {

    }

    protected Context getContext() {
        return context;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void bindListeners();

}
