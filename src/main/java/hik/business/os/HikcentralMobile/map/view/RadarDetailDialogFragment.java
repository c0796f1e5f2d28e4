/*
 * A radar detail dialog that reuses the resource-detail dialog base with the shared detail layout.
 * initData builds a RadarDetailViewModule over the dialog's root view and a RadarDetailPresenter
 * around it, then hands the presenter back to the view module. Orientation changes and the resume,
 * stop and destroy events are then forwarded to that presenter, so it must exist before any of
 * them arrive.
 */
package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.contract.RadarDetailContract;
import hik.business.os.HikcentralMobile.map.control.RadarDetailPresenter;

/**
 * 雷达详情
 */
public class RadarDetailDialogFragment extends ResourceDetailDialogFragment {
    private RadarDetailContract.IPresenter mRadarDetailControl;

    public static RadarDetailDialogFragment newInstance() {
        return new RadarDetailDialogFragment();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        // The view module is created first because the presenter's constructor takes it.
        // setPresenter then closes the two-way link.
        RadarDetailViewModule mRadarDetailViewModule = RadarDetailViewModule.newInstance(getRootView());
        mRadarDetailControl = new RadarDetailPresenter(mRadarDetailViewModule, this);
        mRadarDetailViewModule.setPresenter(mRadarDetailControl);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_detail_base_layout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, such as landscape or undefined, is passed on as
        // false.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        mRadarDetailControl.onScreenOrientationChanged(isPortrait);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRadarDetailControl.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mRadarDetailControl.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mRadarDetailControl.onStop();
    }
}
