package hik.business.os.alarmlog.alarm;

import android.content.Intent;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.control.AlarmListControl;
import hik.business.os.alarmlog.alarm.view.AlarmListViewModule;

/**
 * 告警列表条件分组tab页面
 */
public class AlarmTabFragment extends BaseFragment {
    /**告警列表条件分组管理器*/
    private AlarmListControl mAlarmListControl;
    /**
     * Must be set through setTitleView before initData runs, otherwise the view module is built
     * with a null title view.
     */
    private View mTitleView;

    public static AlarmTabFragment newInstance() {
        return new AlarmTabFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_alarm_tab_fragment;
    }

    @Override
    public void initData() {
        // The controller survives view recreation, so later initData calls only reload data.
        if(null == mAlarmListControl){
            AlarmListViewModule viewModule = AlarmListViewModule.newInstance(mTitleView, getRootView());
            mAlarmListControl = new AlarmListControl(this, viewModule);
        }
        mAlarmListControl.initData();
    }

    /**
     * Shown and hidden tab switches do not trigger onResume, so becoming visible again is treated
     * as a resume here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(mAlarmListControl != null && !hidden){
            mAlarmListControl.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mAlarmListControl != null){
            mAlarmListControl.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only redraws the current data; the fuller resume happens in onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mAlarmListControl != null){
            mAlarmListControl.notifyDataChange();
        }
    }

    /**
     * Assumes initData ran before the view was destroyed, otherwise the controller is null here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAlarmListControl.onDestroy();
    }

    public void setTitleView(View titleView){
        mTitleView = titleView;
    }
}
