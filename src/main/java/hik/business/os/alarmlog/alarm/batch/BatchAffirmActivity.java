/*
 * Screen with no logic of its own: it names the layout, builds the presenter over the root view
 * when data is initialised, and passes resume, activity results and destruction on to it.
 */
package hik.business.os.alarmlog.alarm.batch;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.alarmlog.R;

/**
 * 批量确认界面: 多选报警列表, 全选, 确认所选报警; 结果交给BatchAffirmPresenter
 */
public class BatchAffirmActivity extends BaseActivity {

    private BatchAffirmPresenter mPresenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_alarm_batch_affirm_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The lifecycle methods below call mPresenter with no null check, so they depend on this
        // having run before them.
        mPresenter = new BatchAffirmPresenter(this, BatchAffirmViewModule.newInstance(getRootView()));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
