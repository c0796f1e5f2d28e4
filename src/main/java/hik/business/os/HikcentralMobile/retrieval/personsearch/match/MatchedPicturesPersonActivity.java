package hik.business.os.HikcentralMobile.retrieval.personsearch.match;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter.MatchedPicturesView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.presenter.PersonDetailPresenterImpl;

/**
 * Hosts the matched-person screen; unlike the other match screens, it forwards no onResume to its
 * presenter.
 */
public class MatchedPicturesPersonActivity extends BaseActivity {
    /* -------fields---------------------------- */
    private PersonDetailPresenterImpl personPresenter;
    private MatchedPicturesView personView;

    /* --------lifecycle---------------------------*/
    @Override protected int getResourceId() {
        return R.layout.os_hcm_activity_matched_pictures_person;
    }

    @Override protected void initData(Bundle savedInstanceState) {

    }

    @Override protected void initListener() {

    }

    @Override protected void initView() {
        // The view must exist before the presenter, which calls setPresenter on it in its
        // constructor.
        personView = MatchedPicturesView.create(this, this.getRootView());
        personPresenter = new PersonDetailPresenterImpl(this, personView);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        personPresenter.onDestroy();
    }
}
