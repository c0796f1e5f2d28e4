package hik.business.os.alarmlog.alarm.alarmFilter;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.alarmFilter.control.AlarmFilterWithMarkingStatusControl;
import hik.business.os.alarmlog.alarm.alarmFilter.viewModule.AlarmFilterWithMarkingStatusViewModule;

/**
 * 标记状态筛选页面
 */
public class AlarmFilterWithMarkingStatusActivity extends BaseActivity {

    private AlarmFilterWithMarkingStatusControl mAlarmFilterWithMarkingStatusControl;

    private AlarmFilterWithMarkingStatusViewModule mAlarmFilterWithMarkingStatusViewModule;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_alarm_filter_with_marking_status;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Uses the constructor directly rather than a newInstance factory; the controller is wired to
     * this view module.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mAlarmFilterWithMarkingStatusViewModule = new AlarmFilterWithMarkingStatusViewModule(this, getRootView());
        mAlarmFilterWithMarkingStatusControl = new AlarmFilterWithMarkingStatusControl(this, mAlarmFilterWithMarkingStatusViewModule);
    }
}
