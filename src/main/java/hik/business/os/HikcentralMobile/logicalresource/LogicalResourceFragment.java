package hik.business.os.HikcentralMobile.logicalresource;

import android.content.Intent;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.logicalresource.presenter.LogicalResourceVideoPresenter;
import hik.business.os.HikcentralMobile.logicalresource.view.PermissionPage;

/**
 * 逻辑资源视图
 */
public class LogicalResourceFragment extends BaseFragment {

    private LogicalResourceVideoPresenter presenter;
    private View contentView;

    public static LogicalResourceFragment newInstance() {
        return new LogicalResourceFragment();
    }

    /**
     * Must be called before initData runs, since the presenter is built from this view only once.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_resource_fragment;
    }

    @Override
    protected void initData() {
        // Guard keeps a single presenter across repeated initData calls on the same fragment.
        if(presenter == null) {
            PermissionPage resourceView = PermissionPage.create(contentView, getRootView());
            presenter = new LogicalResourceVideoPresenter(this, resourceView);
            presenter.setMapVisible(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving before initData are dropped because no presenter exists yet.
        if(presenter != null) {
            presenter.onSiteSelectResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter is released after the fragment's own teardown.
        if(presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment also hides the map, and showing it restores the map.
        super.onHiddenChanged(hidden);
        if(presenter != null) {
            presenter.setMapVisible(!hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null) {
            presenter.onResume();
        }
    }
}
