package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.model.interfaces.AnalysisResult;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.presenter.FrequentPersonPresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.ui.FrequentSearchView;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

/**
 * 查看常客详情
 */
public class FrequentlyAppearedPersonActivity extends BaseActivity {
    private FrequentPersonPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_frequently_appeared_person_layout;
    }

    @Override
    protected void initData(Bundle bundle) {
        FrequentSearchView searchView = FrequentSearchView.create(this, getRootView());
        // The guard keeps a single presenter if initData runs again, so observers are not
        // registered twice.
        if (presenter == null) {
            presenter = new FrequentPersonPresenter(this, searchView);
        }
        // Both values are handed over through SharedDataStore by the caller under these keys; the
        // camera must also be an OSVCameraEntity for the cast below.
        CameraResource camera = (CameraResource) SharedDataStore.getInstance().get("frequently_detail_camera");
        AnalysisResult result = (AnalysisResult) SharedDataStore.getInstance().get("frequently_detail_data");
        // A null result only stores the camera; no detail request is sent.
        presenter.bind(result, (OSVCameraEntity) camera);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike FrequentlyActivity there is no null check, so initData must have run before
        // destroy, pause or resume.
        presenter.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

}
