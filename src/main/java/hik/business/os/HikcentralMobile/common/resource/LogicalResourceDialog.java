package hik.business.os.HikcentralMobile.common.resource;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;

/**
 * 逻辑资源选择弹窗
 */
public class LogicalResourceDialog extends RightPopupDialog {

    /**
     * Created lazily in initData from the "from" and "type" arguments and reused on later calls,
     * so it stays null until initData has run.
     */
    private ResourceSelectPresenter presenter;

    /**
     * Compared against 4 to pick the black layout, the full-screen window and the full-height
     * size; it is read from the "from" argument in onCreate.
     */
    private int mode;

    @Override
    protected int getLayoutHeight() {
        // Mode 4 fills the screen minus the navigation bar, ignoring the window's own height.
        if (mode == 4) {
            return ScreenUtils2.getScreenHeight() - ScreenUtils2.getNavigationBarHeight();
        }
        // Otherwise the height is at least 87.5% of the screen below the status bar; e.g. (2000 -
        // 80) * 0.875 = 1680, so a 1200 window grows to 1680 while 1800 stays 1800.
        final int layoutHeight = getDialog().getWindow().getAttributes().height;
        // 取Dialog高度与默认高度中的较大值
        float defaultHeight = (ScreenUtils2.getScreenHeight() - ScreenUtils2.getStatusBarHeight()) * .875f;
        return layoutHeight < defaultHeight ? (int) defaultHeight : layoutHeight;
    }

    @Override
    protected int getLayoutWidth() {
        // Width is 36.6% of the screen, e.g. 1080 * 0.366 = 395 pixels after truncation.
        return (int) (ScreenUtils2.getScreenWidth() * .366f);
    }

    @Override
    protected int getResourceId() {
        if (mode == 4) {
            return R.layout.os_hcm_dialog_logical_resource_black;
        }
        return R.layout.os_hcm_dialog_logical_resource;
    }

    @Override
    protected void initData() {
        super.initData();

        // Guards against building a second presenter if initData runs again; the site data is
        // still reloaded every time.
        if (presenter == null) {
            mode = getArguments().getInt("from");
            LOGICAL_RESOURCE_TYPE type = (LOGICAL_RESOURCE_TYPE) getArguments().getSerializable("type");
            presenter = new ResourceSelectPresenter(this, mode, type);
        }

        presenter.loadSiteData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getArguments().getInt("from");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (mode == 4) {
            Dialog dialog = getDialog();
            // The title feature must be requested before the dialog's content is shown, which is
            // why this is done in onCreateView rather than onStart.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes initData has already created the presenter; if the dialog is destroyed before
        // that, this call throws.
        presenter.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Only mode 4 forces the size here; the window may be null before it is attached, so both
        // lookups are checked.
        if (mode == 4) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(getLayoutWidth(), getLayoutHeight());
                }
            }
        }
    }
}
