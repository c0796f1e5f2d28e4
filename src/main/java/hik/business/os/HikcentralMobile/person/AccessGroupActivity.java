package hik.business.os.HikcentralMobile.person;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.person.presenter.AccessGroupPresenter;
import hik.business.os.HikcentralMobile.person.view.AccessGroupSelectView;

/**
 * 选择权限组界面
 */

public class AccessGroupActivity extends BaseActivity {
    private AccessGroupSelectView accessGroupView;
    private AccessGroupPresenter accessGroupPresenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_access_group;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The view is built first because the presenter takes it in its constructor; nothing else is
     * wired here.
     */
    @Override
    protected void initView() {
        accessGroupView = AccessGroupSelectView.create(this, getRootView());
        accessGroupPresenter = new AccessGroupPresenter(accessGroupView);
    }
}
