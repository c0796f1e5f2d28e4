package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.presenter.FrequentListPresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.ui.FrequentSearchView2;

public class FrequentlyActivity extends BaseActivity {

    private FrequentListPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_frequently_layout;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The presenter is built here rather than in initData because its view needs the inflated
        // root view.
        FrequentSearchView2 searchView = FrequentSearchView2.create(this, getRootView());
        presenter = new FrequentListPresenter(this, searchView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers a destroy that arrives before initView has created the presenter.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
