package hik.business.os.alarmlog.alarm.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.control.AlarmAcknowledgeControl;

/**
 * Hosts the alarm acknowledge screen; all of its logic sits in AlarmAcknowledgeControl.
 */
public class AlarmAcknowledgeActivity extends BaseActivity {

    private AlarmAcknowledgeControl alarmAcknowledgeControl;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_alarm_acknowledge_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The control is kept in a field so it lives as long as the activity.
        alarmAcknowledgeControl = new AlarmAcknowledgeControl(this);
    }

    @Override
    protected void initListener() {

    }
}
