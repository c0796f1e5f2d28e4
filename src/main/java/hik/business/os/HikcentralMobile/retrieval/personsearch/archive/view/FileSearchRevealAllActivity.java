package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.presenter.PersonFilePresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen.RevealAllView;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows the full list of person files. It is registered as an Observer, but update ignores every
 * notification.
 */
public class FileSearchRevealAllActivity extends BaseActivity implements Observer {

    private PersonFilePresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_file_search_revealall;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        RevealAllView view = new RevealAllView(this,getRootView());
        // The presenter is only stored; this class never calls it again, and onDestroy does not
        // release it.
        presenter = new PersonFilePresenter(view);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
