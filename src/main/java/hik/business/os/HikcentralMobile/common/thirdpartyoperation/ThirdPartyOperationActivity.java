package hik.business.os.HikcentralMobile.common.thirdpartyoperation;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.thirdpartyoperation.presenter.ThirdPartyOperationPresenterImpl;
import hik.business.os.HikcentralMobile.common.thirdpartyoperation.view.ThirdPartyOperationViewImpl;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

/**
 * Screen for running a third-party operation on the resource stored in SharedDataStore under
 * "logical_resource".
 */
public class ThirdPartyOperationActivity extends BaseActivity {

    private ThirdPartyOperationPresenterImpl presenter;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Resource logicalResource = (Resource) SharedDataStore.getInstance().get("logical_resource");
        // The presenter is built only once, so if initData runs again the existing presenter is
        // kept.
        if(null == presenter){
            ThirdPartyOperationViewImpl thirdPartyOperationView = ThirdPartyOperationViewImpl.create(getRootView());
            presenter = new ThirdPartyOperationPresenterImpl(this,thirdPartyOperationView);
            // Without a stored resource the presenter keeps none, and execute then does nothing.
            if (logicalResource != null)
            {
                presenter.setLogicalResource(logicalResource);
            }
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on initData having created the presenter.
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int getResourceId()
    {
        return R.layout.os_hcm_thirdparty_operation_layout;
    }

}
