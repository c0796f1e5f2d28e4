package hik.business.os.HikcentralMobile.person;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.person.presenter.PersonAddPresenter;
import hik.business.os.HikcentralMobile.person.view.AddPersonView;

public class AddPersonActivity extends BaseActivity {
    private AddPersonView addPersonView;
    private PersonAddPresenter addPersonPresenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_add_person;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Both shared holders are emptied before the view is built, so a new person never starts
        // with fields left from an earlier add.
        PersonCache.getInstance().clear();
        PersonSessionHolder.getInstance().clearPerson();
        addPersonView = AddPersonView.create(this, getRootView());
        addPersonPresenter = new PersonAddPresenter(this, addPersonView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the presenter, which is always set once initView has run.
        addPersonPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back first lets the base class handle closing, then resets the presenter's state.
        addPersonPresenter.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addPersonPresenter.onDestroy();
        // The cache is cleared again on destroy, after the presenter, so nothing from this screen
        // outlives it.
        PersonCache.getInstance().clear();
    }
}
