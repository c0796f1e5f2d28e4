package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.content.Intent;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.LazyFragment;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.logicalresource.presenter.LogicalResourceMainPresenter;

/**
 * description: 逻辑视图模块视图
 */

public class LogicalResourceFragment extends LazyFragment {

    /**
     * Created once, so a view that is rebuilt does not create a second presenter.
     */
    private LogicalResourceMainPresenter controller;

    private View contentView;

    public LogicalResourceFragment() {
    }

    public static LogicalResourceFragment newInstance() {
        return new LogicalResourceFragment();
    }

    /**
     * Must be called before initData; the permission view is built from this view.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_acs_resource_fragment;
    }

    /**
     * Runs when the fragment is created, guarded so only one controller exists.
     */
    @Override
    protected void initData() {
        if (null == controller) {
            LogicalResourcePermissionView resourceLayoutView = LogicalResourcePermissionView
                    .create(contentView,getRootView());
            controller = new LogicalResourceMainPresenter(this,resourceLayoutView);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != controller) {
            controller.onSiteSelectResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != controller) {
            controller.onDestroy();
        }
    }

    /**
     * On first visibility, loads site data and then marks the fragment active.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (null != controller) {
            controller.loadSiteData();
            controller.onVisibilityChanged(true);
        }
    }

    /**
     * Tells the presenter whether the fragment is visible.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (null != controller) {
            controller.onVisibilityChanged(isVisible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != controller) {
            controller.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != controller) {
            controller.onResume();
        }
    }
}
