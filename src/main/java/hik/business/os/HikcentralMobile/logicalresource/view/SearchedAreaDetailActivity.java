package hik.business.os.HikcentralMobile.logicalresource.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.logicalresource.presenter.LogicalGroupDetailPresenter;

/**
 * Shows the detail of a searched area. onDestroy calls presenter.onDestroy without a null check,
 * so initData must have run first.
 */
public class SearchedAreaDetailActivity extends BaseActivity {

    private LogicalGroupDetailPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_searched_area_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LogicalResourceView view = LogicalResourceView.create(getRootView());
        presenter = new LogicalGroupDetailPresenter(this, view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
