/*
 * Resource detail dialog for a third-party device. It uses the shared detail base layout, links a
 * ThirdPartyDetailViewModule and a ThirdOperationDetailPresenter to each other once the base setup
 * has run, and tells the presenter whether the screen is portrait on every configuration change.
 */
package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.control.ThirdOperationDetailPresenter;

/**
 * 第三方设备详情DF
 */
public class ThirdPartyDetailDialogFragment extends ResourceDetailDialogFragment {

    private ThirdOperationDetailPresenter mThirdPartyDetailControl;

    public static ThirdPartyDetailDialogFragment newInstance() {
        return new ThirdPartyDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_detail_base_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        ThirdPartyDetailViewModule viewModule = ThirdPartyDetailViewModule.newInstance(getRootView());
        mThirdPartyDetailControl = new ThirdOperationDetailPresenter(viewModule, this);
        viewModule.setPresenter(mThirdPartyDetailControl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter exists only after initData, so configuration changes that arrive earlier
        // are ignored.
        if (mThirdPartyDetailControl != null) {
            mThirdPartyDetailControl.onScreenOrientationChanged(
                    newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        }
    }
}
