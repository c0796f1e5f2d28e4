package hik.business.os.alarmlog.alarm;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.control.AlarmListControl;
import hik.business.os.alarmlog.alarm.view.AlarmListViewModule;

/**
 * Standalone alarm list screen, reusing the tab fragment's layout and controller, with a
 * back-style title.
 */
public class AlarmListActivity extends BaseActivity {
    private AlarmListControl mControl;

    public static final String KEY_SOURCE_INFO = "alarm_source_info";

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_alarm_tab_fragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Builds the controller only once, so a second initData call keeps the existing view
        // module and state. The root view serves as both title and content container.
        if(mControl == null){
            AlarmListViewModule viewModule = AlarmListViewModule.newInstance(getRootView(), getRootView());
            mControl = new AlarmListControl(this, viewModule);
            mControl.setActivity(this);
            viewModule.setTitleBackMode();
        }

        // Refresh runs on every initData call, including the first.
        mControl.onResourceFresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mControl != null){
            mControl.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Assumes initData has already created the controller; if it has not, this call fails with a
     * null reference.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mControl.onResume();
    }
}
