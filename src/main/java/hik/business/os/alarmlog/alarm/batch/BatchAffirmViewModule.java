package hik.business.os.alarmlog.alarm.batch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.contract.AlarmListContract;
import hik.business.os.alarmlog.alarm.view.AlarmListViewModule;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

/**
 * 批量确认Activity中,控制界面显示的类
 *
 */
public class BatchAffirmViewModule extends BaseView implements View.OnClickListener, BatchAlarmContract.IView {
    private XRecyclerView mXRecyclerView;
    private ImageView mBackBtn;
    private TextView mSelectText;
    private TextView mAlarmAcknowledgeBtn;
    private BatchAlarmContract.IPresenter mPresenter;
    private String mSelectAllText;
    private String mDeselectAllText;
    private AlarmListContract.IView mAlarmListViewModule;


    private BatchAffirmViewModule(View rootView) {
        super(rootView);
    }

    /**
     * Always create through this factory: onCreateView runs the init steps that the constructor
     * skips.
     */
    public static BatchAffirmViewModule newInstance(View rootView) {
        BatchAffirmViewModule batchAffirmViewModule = new BatchAffirmViewModule(rootView);
        batchAffirmViewModule.onCreateView();
        return batchAffirmViewModule;
    }

    @Override
    public AlarmListContract.IView getAlarmListViewModule() {
        return mAlarmListViewModule;
    }

    @Override
    protected void initData() {
        // The alarm list module is built here without a presenter; the list control supplies one
        // later.
        mAlarmListViewModule = AlarmListViewModule.newInstance(null, mXRecyclerView);
        // Nothing is selected at start, so acknowledging begins disabled.
        setBatchAlarmAcknowledgeBtnEnabl(false);
    }

    @Override
    protected void initListener() {
        mBackBtn.setOnClickListener(this);
        mSelectText.setOnClickListener(this);
        mAlarmAcknowledgeBtn.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // initView must run before initData and initListener, which use these views.
        mXRecyclerView = getRootView().findViewById(R.id.alarm_list_list_view);
        mBackBtn = getRootView().findViewById(R.id.title_left_back_image);
        mSelectText = getRootView().findViewById(R.id.title_cancel_text);
        mAlarmAcknowledgeBtn = getRootView().findViewById(R.id.batch_alarm_acknowledge_text);
        mDeselectAllText = getContext().getString(R.string.os_hcm_DeselectAll);
        mSelectAllText = getContext().getString(R.string.os_hcm_SelectAll);
    }

    @Override
    public void onClick(View v) {
        // Click targets are matched by reference, so each view must be the one found in initView.
        if (v == mBackBtn) {
            mPresenter.onBack();
        } else if (v == mSelectText) {
            // 全选或取消全选
            boolean isSelectAll = !mDeselectAllText.equals(mSelectText.getText().toString());
            // The label decides the action: if it does not already read "Deselect all", the tap
            // selects all; otherwise it deselects.
            mPresenter.selectAllAlarm(isSelectAll);
            showSelectAllText(isSelectAll);
        } else if (v == mAlarmAcknowledgeBtn) {
            mPresenter.jumpToAcknowledgeView();
        }
    }

    @Override
    public void setBatchAlarmAcknowledgeBtnEnabl(boolean enable) {
        mAlarmAcknowledgeBtn.setEnabled(enable);
    }

    @Override
    public void setPresenter(BatchAlarmContract.IPresenter iPresenter) {
        mPresenter = iPresenter;
    }

    /**
     * True shows the deselect label, because everything is now selected; false shows the select
     * label.
     */
    @Override
    public void showSelectAllText(boolean isSelectAll) {
        // 切换全选或取消全选
        mSelectText.setText(isSelectAll ? mDeselectAllText : mSelectAllText);
    }
}
