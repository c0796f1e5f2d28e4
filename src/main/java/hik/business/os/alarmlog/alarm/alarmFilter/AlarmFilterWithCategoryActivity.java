package hik.business.os.alarmlog.alarm.alarmFilter;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.alarmFilter.control.AlarmFilterWithCategoryControl;
import hik.business.os.alarmlog.alarm.alarmFilter.viewModule.AlarmFilterWithCategoryViewModule;

/**
 * 筛选告警类别页面
 */
public class AlarmFilterWithCategoryActivity extends BaseActivity {

    private AlarmFilterWithCategoryControl mControl;
    private AlarmFilterWithCategoryViewModule mViewModule;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_alarm_filter_with_category;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Creates a new view module and controller on each call; the controller drives the screen and
     * its listeners.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewModule = AlarmFilterWithCategoryViewModule.newInstance(this, getRootView());
        mControl = new AlarmFilterWithCategoryControl(this, mViewModule);
    }
}
