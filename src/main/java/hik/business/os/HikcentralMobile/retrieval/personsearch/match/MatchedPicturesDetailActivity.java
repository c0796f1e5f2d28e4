package hik.business.os.HikcentralMobile.retrieval.personsearch.match;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter.MatchDetailPanel;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.presenter.MatchDetailPresenterImpl;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

/**
 * @Description: 匹配图片详情Activity
 */
public class MatchedPicturesDetailActivity extends BaseActivity {

    /**
     * Shows one face-match record taken from SharedDataStore and lets its presenter play the
     * related video.
     */
    private MatchDetailPanel detailView;
    private MatchDetailPresenterImpl detailPresenter;
    private OSPFaceMatchRecordEntity record;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_matched_pictures_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The record is handed over through SharedDataStore under this key, not through the
        // intent; a missing entry leaves the screen without a record.
        record =
            (OSPFaceMatchRecordEntity) SharedDataStore.getInstance().get("key_matched_pictures_detail");
        if (record != null) {
            // detailPresenter is created in initView, so this relies on the base class calling
            // initView before initData; otherwise it is still null here.
            detailPresenter.setRecord(record);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        detailView = MatchDetailPanel.create(this, this.getRootView());
        detailPresenter = new MatchDetailPresenterImpl(this, detailView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detailPresenter.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        detailPresenter.onResume();
    }
}
