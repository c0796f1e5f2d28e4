package hik.business.os.alarmlog.alarm.batch;

import android.app.Activity;
import android.content.Intent;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.alarmlog.alarm.control.AlarmListControl;
import hik.business.os.alarmlog.alarm.view.AlarmAcknowledgeActivity;

/**
 * 批量确认的Presenter
 *
 */
public class BatchAffirmPresenter extends BasePresenter implements BatchAlarmContract.IPresenter {
    private BatchAffirmActivity mActivity;
    private BatchAlarmContract.IView mView;
    private AlarmListControl mAlarmListControl;
    private boolean mIsBatchAffirm = false;

    /**
     * Construction wires the view to this presenter before building the list control, so later
     * view callbacks always find a presenter.
     */
    public BatchAffirmPresenter(BatchAffirmActivity activity, BatchAlarmContract.IView view) {
        this.mActivity = activity;
        this.mView = view;
        mView.setPresenter(this);
        initView();
    }

    private void initView() {
        // The list control shares the view's alarm list module; that module is built in the view's
        // initData, so the view must be created before this presenter.
        mAlarmListControl = new AlarmListControl(mActivity, mView.getAlarmListViewModule());
        mAlarmListControl.setActivity(mActivity);
        mAlarmListControl.initData();
        // Multi-select is switched on at once, since this screen exists only for batch selection.
        mAlarmListControl.showOrHideMultiSelect(true);
        // Registering here lets the list control call back alarmNumberChange and showSelectAllText
        // as selection changes.
        mAlarmListControl.setBatchAlarmPresenter(this);
    }

    @Override
    public void alarmNumberChange() {
        // The acknowledge button is enabled only while at least one alarm is selected; an empty
        // selection keeps it disabled.
        mView.setBatchAlarmAcknowledgeBtnEnabl(SelectedAlarmManager.getInstance().getSelectedSize() > 0);
    }

    /**
     * 跳转到批量确认界面
     */
    @Override
    public void jumpToAcknowledgeView() {
        Intent intent = new Intent(mActivity, AlarmAcknowledgeActivity.class);
        // The request code must match the check in onActivityResult, or the acknowledge result is
        // ignored.
        mActivity.startActivityForResult(intent, AlarmListControl.ALARM_REQUEST_ACKNOWLEDGE_CODE);
    }

    /**
     * 获取批量确认界面的确认结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the acknowledge screen refreshes; a cancel leaves the
        // selection untouched.
        if (requestCode == AlarmListControl.ALARM_REQUEST_ACKNOWLEDGE_CODE && resultCode == Activity.RESULT_OK) {
            // 刷新界面
            mIsBatchAffirm = true;
            alarmNumberChange();
            mAlarmListControl.updateSelectAlarmList(SelectedAlarmManager.getInstance().getSelectedIUIAlarms());
            showSelectAllText(false);
            mActivity.setResult(Activity.RESULT_OK);
            // The shared selection is cleared after finish, so the list update above still sees
            // the selected alarms.
            mActivity.finish();
            SelectedAlarmManager.getInstance().clear();
        }
    }

    @Override
    public void onBack() {
        // The caller gets RESULT_OK only when a batch acknowledge succeeded, so it knows to
        // reload.
        if (mIsBatchAffirm) {
            mActivity.setResult(Activity.RESULT_OK);
        }
        mActivity.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAlarmListControl.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAlarmListControl.onResume();
    }

    /**
     * 全选
     *
     * @param isSelectAll true为全选，false为取消全选
     */
    @Override
    public void selectAllAlarm(boolean isSelectAll) {
        mAlarmListControl.selectAllAlarm(isSelectAll);
    }

    /**
     * 切换全选的文字
     *
     * @param isSelectAll true为全选，false为取消全选
     */
    @Override
    public void showSelectAllText(boolean isSelectAll) {
        mView.showSelectAllText(isSelectAll);
    }
}
