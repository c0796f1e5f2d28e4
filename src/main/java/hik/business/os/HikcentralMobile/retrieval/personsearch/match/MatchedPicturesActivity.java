package hik.business.os.HikcentralMobile.retrieval.personsearch.match;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter.MatchedPicturesView2;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.presenter.MatchPresenter;

/**
 * Hosts the matched-pictures screen, wiring the layout's root view to a MatchPresenter.
 */
public class MatchedPicturesActivity extends BaseActivity {
    /* -------fields---------------------------- */
    private MatchPresenter picturesPresenter;
    private MatchedPicturesView2 picturesView;

    /* -------lifecycle---------------------------- */
    @Override protected int getResourceId() {
        return R.layout.os_hcm_activity_matched_picture;
    }

    @Override protected void initData(Bundle savedInstanceState) {

    }

    @Override protected void initListener() {

    }

    @Override protected void initView() {
        // The view is built before the presenter because the presenter's constructor takes it and
        // registers itself on it.
        picturesView = MatchedPicturesView2.create(this,this.getRootView());
        picturesPresenter = new MatchPresenter(this,picturesView);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initView, so this assumes initView ran before the activity
        // is destroyed.
        picturesPresenter.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
        picturesPresenter.onResume();
    }
}
