package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.logicalresource.presenter.LogicalGroupPresenter;

/**
 * description: 搜索-区域详情ui层
 */
public class SearchedAreaDetailActivity extends BaseActivity {

    private LogicalGroupPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_acs_activity_searched_area_detail;
    }

    /**
     * The layout view wraps the inflated root, so it must be created after the base class has set
     * the root view, and before the presenter that drives it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        LogicalResourceLayoutView layoutView = LogicalResourceLayoutView
                .create(getRootView());
        presenter = new LogicalGroupPresenter(this, layoutView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Releases the presenter after base teardown; null when initData never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }
}
