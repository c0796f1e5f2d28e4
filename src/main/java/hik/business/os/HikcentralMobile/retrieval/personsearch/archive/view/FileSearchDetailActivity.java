package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.presenter.PersonFileDetailPresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen.ArchiveRecordView;

/**
 * Shows the detail of a person file. Here the presenter is built in initView rather than initData.
 */
public class FileSearchDetailActivity extends BaseActivity {

    private PersonFileDetailPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_file_search_detail;
    }

    @Override
    protected void initView() {
        ArchiveRecordView view = new ArchiveRecordView(this, getRootView());
        presenter = new PersonFileDetailPresenter(view);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initView having assigned the presenter; if it is still null, this call throws.
        presenter.onDestroy();
    }

}
