package hik.business.os.HikcentralMobile.person;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.person.presenter.IntervieweeSearchPresenter;
import hik.business.os.HikcentralMobile.person.view.PersonSearchView;

public class IntervieweeActivity extends BaseActivity {
    private PersonSearchView intervieweeView;
    private IntervieweeSearchPresenter intervieweePresenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_interviewee;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        intervieweeView = PersonSearchView.create(this, getRootView());
        intervieweePresenter = new IntervieweeSearchPresenter(this, intervieweeView);
    }
}
