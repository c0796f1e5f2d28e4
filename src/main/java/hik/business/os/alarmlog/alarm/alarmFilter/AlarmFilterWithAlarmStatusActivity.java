package hik.business.os.alarmlog.alarm.alarmFilter;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.alarmFilter.control.AlarmFilterWithAlarmStatusControl;
import hik.business.os.alarmlog.alarm.alarmFilter.viewModule.AlarmFilterWithAlarmStatusViewModule;

/**
 * 告警状态筛选页面
 */
public class AlarmFilterWithAlarmStatusActivity extends BaseActivity {

    private AlarmFilterWithAlarmStatusControl mControl;

    private AlarmFilterWithAlarmStatusViewModule mViewModule;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_alarm_filter_with_alarm_status;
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
        mViewModule = AlarmFilterWithAlarmStatusViewModule.newInstance(this, getRootView());
        mControl = new AlarmFilterWithAlarmStatusControl(this, mViewModule);
    }
}
