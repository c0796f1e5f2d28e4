package hik.business.os.alarmlog.alarm.alarmFilter;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.alarmFilter.control.AlarmFilterWithPriorityControl;
import hik.business.os.alarmlog.alarm.alarmFilter.viewModule.AlarmFilterWithPriorityViewModule;

/**
 * 筛选告警优先级页面
 */
public class AlarmFilterWithPriorityActivity extends BaseActivity {

    private AlarmFilterWithPriorityControl mControl;
    private AlarmFilterWithPriorityViewModule mViewModule;
    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_alarm_filter_with_priority;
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
        mViewModule = AlarmFilterWithPriorityViewModule.newInstance(this, getRootView());
        mControl = new AlarmFilterWithPriorityControl(this, mViewModule);
    }
}
