package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen.PersonDetailView;

/**
 * Shows camera info for an archive record. Its view is created and started once in initData; no
 * reference to it is kept.
 */
public class ArchiveRecordCameraInfoActivity extends BaseActivity {
    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_archive_record_camerainfo;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        // onCreateView is called straight away because the activity never calls the view again.
        new PersonDetailView(this, getRootView()).onCreateView();
    }

    @Override
    protected void initListener() {
    }
}
