package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.AccessSearchEventHandler;

/**
 * Shows one access record passed through the shared data store by AccessControlActivity.
 */
public class CardSwipeRecordDetailActivity extends BaseActivity {
    AccessSearchEventHandler recordDetailPresenter;
    private AccessRecord cardRecord;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_dialog_card_swipe_record_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The key must match the one used in openCardRecordDetail; a missing record leaves the
        // screen empty.
        cardRecord = (AccessRecord) SharedDataStore.getInstance().get("card_record_entity");
        if (recordDetailPresenter == null) {
            recordDetailPresenter = new AccessSearchEventHandler(this, getRootView());
        }
        if (cardRecord != null) {
            recordDetailPresenter.showDetail(cardRecord);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws when the time zone setting or offset has changed so displayed times follow the
        // new zone.
        if (cardRecord != null && (TimeZoneFormat.checkSettingChanged() || TimeZoneFormat.checkOffsetChanged())) {
            recordDetailPresenter.showDetail(cardRecord);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recordDetailPresenter != null) {
            recordDetailPresenter.onDestroy();
        }
    }
}
