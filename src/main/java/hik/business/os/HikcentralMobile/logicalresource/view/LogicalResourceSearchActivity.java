package hik.business.os.HikcentralMobile.logicalresource.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.logicalresource.presenter.LogicalResourceSearchPresenter;

/**
 * Hosts resource search; the presenter is built in initData and released in onDestroy.
 */
public class LogicalResourceSearchActivity extends BaseActivity {

    private LogicalResourceSearchPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_search_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new LogicalResourceSearchPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }
}
