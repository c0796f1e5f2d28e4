package hik.business.os.HikcentralMobile.view;

import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.view.view.ViewListPage;
import hik.business.os.HikcentralMobile.view.viewlist.ViewListPresenter;

/**
 * Tab hosting the favorite view list. The presenter is created lazily and follows this fragment's
 * lifecycle.
 */
public class TabFragment extends BaseFragment {
    private ViewListPresenter presenter;
    private View view;

    public static TabFragment create() {
        return new TabFragment();
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_view_tab_fragment;
    }

    @Override
    public void initData() {
        // initData can run more than once, so the presenter and page are built only on the first
        // call.
        if (presenter == null) {
            // 收藏视图
            ViewListPage viewPage = ViewListPage.newInstance(view, getRootView());
            presenter = new ViewListPresenter(this, viewPage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is null if initData never ran, so every lifecycle hook checks it first.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (presenter != null) {
            // Reload whenever visibility changes, then let image loading run only while the tab is
            // shown.
            presenter.reload();
            presenter.setImageLoaderActive(!hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (presenter != null) {
            // Stop image loading while the fragment is not in the foreground.
            presenter.setImageLoaderActive(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter != null) {
            // Refresh data on return, then resume image loading.
            presenter.reload();
            presenter.setImageLoaderActive(true);
        }
    }
}
