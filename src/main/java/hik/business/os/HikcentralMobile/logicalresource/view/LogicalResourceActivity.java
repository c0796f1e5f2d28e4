package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.logicalresource.presenter.LogicalResourcePresenter2;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;

public class LogicalResourceActivity extends BaseActivity {
    private LogicalResourcePresenter2 presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_resource_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Runs once per presenter, so the snapshot records the selection as it was when this page
        // opened.
        if (presenter == null) {
            ResourcePage page = ResourcePage.create(getRootView());
            presenter = new LogicalResourcePresenter2(LogicalResourceActivity.this, page);
            // snapshot the current selection
            SelectionManager.getInstance().copyInto(SelectionManager.getInstance().getSelected(), SelectionManager.getInstance().getPrevious());
        }

    }


    @Override
    protected void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive before initData has built the presenter, hence the null check.
        if (null != presenter) {
            presenter.onSiteSelectResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes are handled in place and passed to the presenter instead of
        // rebuilding it.
        if (null != presenter) {
            presenter.applyOrientation(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }
}
