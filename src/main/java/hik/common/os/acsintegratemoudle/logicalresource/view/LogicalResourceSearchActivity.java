package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.logicalresource.presenter.LogicalResourceSearchPresenter;

/**
 * Search screen host; all search behaviour lives in the presenter created in initData.
 */
public class LogicalResourceSearchActivity extends BaseActivity {

    private LogicalResourceSearchPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_acs_search_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new LogicalResourceSearchPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    /**
     * The presenter is released after the base teardown; the null check covers a destroy that
     * arrives before initData ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != presenter) {
            presenter.onDestroy();
        }
    }
}
