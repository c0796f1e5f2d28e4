package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.control.SiteDetailControl;

/**
 * 站点资源详情页
 */
public class SiteDetailDialogFragment extends ResourceDetailDialogFragment {
    private SiteDetailControl mSiteDetailControl;

    public static SiteDetailDialogFragment newInstance() {
        return new SiteDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_detail_base_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // The view module is built from the root view, and the control links the fragment to it.
        SiteDetailViewModule viewModule = SiteDetailViewModule.newInstance(getRootView());
        mSiteDetailControl = new SiteDetailControl(this, viewModule);
    }

    /**
     * Passes a plain portrait/not-portrait flag to the control. This assumes initData has already
     * created mSiteDetailControl.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSiteDetailControl.onConfigurationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }
}
