package hik.business.os.HikcentralMobile.logicalresource;

import android.content.Intent;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.logicalresource.presenter.LogicalResourcePresenter;
import hik.business.os.HikcentralMobile.logicalresource.view.LogicalResourceView;

/**
 * 逻辑资源显示Fragment
 */

public class LogicalResourceTabFragment extends BaseFragment {

    private LogicalResourcePresenter presenter;
    private View view;
    public static LogicalResourceTabFragment newInstance() {
        return new LogicalResourceTabFragment();
    }

    public void setView(View view){
        this.view = view;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_resource_fragment;
    }

    @Override
    protected void initData() {
        if (presenter == null) {
            // Presenter is built once from the externally supplied view and this fragment's root,
            // so setView must be called before the view is created.
            LogicalResourceView logicalResourceView = LogicalResourceView.create(view, getRootView());
            presenter = new LogicalResourcePresenter(this, logicalResourceView);
            presenter.setVisible(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the fragment itself is destroyed, and only if it was
        // ever created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            presenter.setVisible(!hidden);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
        {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
        {
            presenter.onResume();
        }
    }
}
