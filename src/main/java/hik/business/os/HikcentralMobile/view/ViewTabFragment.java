package hik.business.os.HikcentralMobile.view;

import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.view.presenter.ViewTabPresenter;
import hik.business.os.HikcentralMobile.view.view.ViewTabLayout;

/**
 * 浏览首页
 */

public class ViewTabFragment extends BaseFragment {
    //主界面显示的布局
    private View contentView;

    //显示主界面的presenter
    private ViewTabPresenter presenter;


    public static ViewTabFragment newInstance() {
        return new ViewTabFragment();
    }

    /**
     * 设置显示主界面的布局
     *
     * @param view
     */
    public void setContentView(View view) {
        contentView = view;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_view_tab_fragment;
    }

    @Override
    public void initData() {
        // The presenter is built once; later calls reuse it, and contentView must be set before
        // the first call because it is handed to the layout here.
        if (presenter == null) {
            ViewTabLayout layout = ViewTabLayout.create(contentView, getRootView());
            presenter = new ViewTabPresenter(this, layout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every lifecycle hook checks for null because the presenter exists only after initData
        // has run.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            // Refresh runs even when the tab is being hidden, and only then is the active flag set
            // to the opposite of hidden.
            presenter.refresh();
            presenter.setActive(!hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.setActive(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.refresh();
            presenter.setActive(true);
        }
    }
}
