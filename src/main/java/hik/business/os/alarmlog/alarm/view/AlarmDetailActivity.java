package hik.business.os.alarmlog.alarm.view;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.control.AlarmDetailControl;

/**
 * 报警详情
 */
public class AlarmDetailActivity extends BaseActivity {

    private AlarmDetailControl mAlarmDetailControl;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_alarm_detail_activity;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    /**
     * The null check keeps a second initData call from building another control over the same root
     * view.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mAlarmDetailControl == null) {
            AlarmDetailViewModule alarmDetailViewModule = AlarmDetailViewModule.newInstance(getRootView());
            mAlarmDetailControl = new AlarmDetailControl(this, alarmDetailViewModule);
        }
    }

    /**
     * A new push for this activity is routed to the existing control so it can show the pushed
     * alarm without recreating the screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mAlarmDetailControl != null) {
            mAlarmDetailControl.alarmPushDetail();
        }
    }


    /**
     * Results are passed on only after the control exists; before initData they are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAlarmDetailControl != null) {
            mAlarmDetailControl.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAlarmDetailControl != null) {
            mAlarmDetailControl.onDestroy();
        }
    }
}
