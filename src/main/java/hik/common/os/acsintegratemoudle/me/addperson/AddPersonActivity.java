package hik.common.os.acsintegratemoudle.me.addperson;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.me.addperson.contract.AddPersonListener;
import hik.common.os.acsintegratemoudle.me.addperson.presenter.AddPersonPresenter;

/**
 * 数采图片功能
 */
public class AddPersonActivity extends BaseActivity{


    private AddPersonListener view;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_acs_person_collect_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        view = new AddPersonPresenter(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from child screens are passed on to the presenter, which owns the request codes.
        view.onActivityResult(requestCode,resultCode,data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is a process-wide singleton, so the captured photo and person fields must be
        // cleared here or the next add-person session would start with them.
        CapturedPhotoHolder.getInstance().reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // view is null until initData runs, and the presenter is asked to reload every time this
        // screen comes back to the foreground.
        if(view != null){
            view.retryLoad();
        }
    }
}
