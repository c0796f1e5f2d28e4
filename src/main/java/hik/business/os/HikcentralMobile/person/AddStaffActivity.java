package hik.business.os.HikcentralMobile.person;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.person.presenter.AddStaffPresenter;
import hik.business.os.HikcentralMobile.person.view.AddStaffView;

/**
 * 添加人员Activity
 */
public class AddStaffActivity extends BaseActivity {
    private AddStaffView staffView;
    private AddStaffPresenter staffPresenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_add_staff;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Clears the tracked activity stack and cached resources before building the view, so this
        // screen starts from a reset state.
        ActivityStackHelper.getInstance().clear();
        ResourceCleaner.getInstance().clean();
        staffView = AddStaffView.create(this, getRootView());
        staffPresenter = new AddStaffPresenter(this, staffView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is created in initView, so results are forwarded on the assumption that
        // initView has run.
        staffPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The presenter is notified after the default back handling has already started finishing
        // the activity.
        staffPresenter.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        staffPresenter.onDestroy();
        // The stack is cleared again on exit, so nothing tracked while adding staff outlives this
        // screen.
        ActivityStackHelper.getInstance().clear();
    }
}
