package hik.business.os.HikcentralMobile.map.view;

import android.content.Context;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.map.control.EmapListControl;

/**
 * 电子地图列表
 */
public class EmapListDialogFragment extends RightPopupDialog {

    public static final String KEY_SITE = "site";

    private EmapListControl mEmapListControl;

    public EmapListDialogFragment() {
    }

    public static EmapListDialogFragment newInstance() {
        return new EmapListDialogFragment();
    }

    /**
     * -1 here acts as a match-parent height.
     */
    @Override
    protected int getLayoutHeight() {
        return -1;
    }

    /**
     * This width has to match the one used in EmapListAdapter, or the thumbnail cells will not
     * fill the panel.
     */
    @Override
    protected int getLayoutWidth() {
        return ScreenUtils.isLargeScreen() ? DensityUtil.dipToPx(getContext(), 375f) :
            DensityUtil.dipToPx(getContext(), 325f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_emap_list;
    }

    @Override
    protected void initData() {
        super.initData();

        EmapListViewModule viewModule = EmapListViewModule.newInstance(getRootView());
        mEmapListControl = new EmapListControl(this, viewModule);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has created the control.
        if (mEmapListControl != null) {
            mEmapListControl.onDestroy();
        }
    }

}
