package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.control.HotZoneDetailControl;

/**
 * Dialog hosting the hot zone detail panel.
 */
public class HotZoneDetailDialogFragment extends ResourceDetailDialogFragment {

    private HotZoneDetailControl mHotZoneDetailControl;

    public static HotZoneDetailDialogFragment newInstance() {
        return new HotZoneDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_detail_base_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        HotZoneDetailViewModule hotZoneDetailViewModule =
            HotZoneDetailViewModule.newInstance(getRootView());
        // The control is expected to set itself as the view's presenter; this class does not call
        // setPresenter.
        mHotZoneDetailControl = new HotZoneDetailControl(this, hotZoneDetailViewModule);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mHotZoneDetailControl
            .onConfigurationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check covers destruction before initData has run.
        if (mHotZoneDetailControl != null) {
            mHotZoneDetailControl.onDestroy();
        }

    }
}
