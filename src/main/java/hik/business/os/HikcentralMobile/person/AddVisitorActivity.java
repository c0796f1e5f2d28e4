package hik.business.os.HikcentralMobile.person;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.person.view.AddVisitorPage;
import hik.business.os.HikcentralMobile.person.presenter.VisitorPresenter;

/**
 * 新增访客界面
 */

public class AddVisitorActivity extends BaseActivity {
    private AddVisitorPage addVisitorView;
    private VisitorPresenter addVisitorPresenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_add_visitor;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Shared person data is cleared before the page is built so the visitor form starts empty.
        PersonCache.getInstance().clear();
        PersonSessionHolder.getInstance().clearPerson();
        addVisitorView = AddVisitorPage.create(this, getRootView());
        addVisitorPresenter = new VisitorPresenter(this, addVisitorView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All results go to the presenter, which picks out the request codes it handles.
        addVisitorPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base back handling, the presenter reloads the person.
        addVisitorPresenter.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Session person data is cleared before the presenter is torn down.
        PersonSessionHolder.getInstance().clearPerson();
        addVisitorPresenter.onDestroy();
    }
}
