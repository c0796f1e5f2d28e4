package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.presenter.ArchiveTabPresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen.FileSearchView;

/**
 * Hosts the archive search screen. The presenter is built in initData, and the lifecycle callbacks
 * below pass events on to it.
 */
public class ArchiveActivity extends BaseActivity {
    private ArchiveTabPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_file_search_activity_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        FileSearchView view = new FileSearchView(this, getRootView());
        presenter = new ArchiveTabPresenter(this, view);
        // The presenter exists only from this point, so the forwarding callbacks below depend on
        // initData having run first.
        presenter.startArchive();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onActivityResult(int requestCode, int resCode, Intent data) {
        super.onActivityResult(requestCode, resCode, data);
        // super runs first so the base activity sees the result before the presenter acts on it.
        presenter.onActivityResult(requestCode, resCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }
}
