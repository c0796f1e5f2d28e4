package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.logicalresource.presenter.SiteSelectPresenter2;

public class SiteSelectActivity extends BaseActivity {

    private SiteSelectPresenter2 presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_site_select;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "orientation" extra set to true locks portrait; when it is absent or false, rotation
        // follows the sensor.
        boolean orientation = getIntent().getBooleanExtra("orientation", false);
        if (orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        presenter = new SiteSelectPresenter2(this);
    }

    @Override
    protected void initListener() {

    }
}
