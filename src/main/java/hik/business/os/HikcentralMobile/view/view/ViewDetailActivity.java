package hik.business.os.HikcentralMobile.view.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.view.viewlist.ViewDetailPresenter;

/**
 * Description: 视图资源显示界面<br>
 */
public class ViewDetailActivity extends BaseActivity {
    /**
     * Shows the resources of one view; the view type is read from shared data instead of the
     * intent.
     */
    private ViewDetailPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_view_detail_layout;
    }

    @Override
    protected void initView() {
        // Unboxing fails with an exception if "viewType" was never stored, so the caller must put
        // it before starting this activity.
        int type = (Integer) SharedDataStore.getInstance().get("viewType");
        presenter = new ViewDetailPresenter(this, type);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
    }
}
