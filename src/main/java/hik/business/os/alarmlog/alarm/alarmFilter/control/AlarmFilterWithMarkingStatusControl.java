package hik.business.os.alarmlog.alarm.alarmFilter.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.alarmlog.alarm.alarmFilter.contract.AlarmFilterWithMarkingStatusContract;

/**
 * Reads the current mark type from the launching intent and returns the user's choice as the
 * "mark_type" result.
 */
public class AlarmFilterWithMarkingStatusControl extends BasePresenter implements AlarmFilterWithMarkingStatusContract.IAlarmFilterWithMarkingStatusControl {

    private AlarmFilterWithMarkingStatusContract.IAlarmFilterWithMarkingStatusViewModule mIAlarmFilterWithMarkingStatusViewModule;
    private Context mContext;
    private int mMarkType;

    public AlarmFilterWithMarkingStatusControl(Context context, AlarmFilterWithMarkingStatusContract.IAlarmFilterWithMarkingStatusViewModule viewModule) {
        this.mContext = context;
        this.mIAlarmFilterWithMarkingStatusViewModule = viewModule;
        mIAlarmFilterWithMarkingStatusViewModule.setIAlarmFilterWithMarkingStatusControl(this);
        initData();
    }

    private void initData() {
        // -1 is used when the caller passes no "mark_type" extra.
        mMarkType = ((Activity) mContext).getIntent().getIntExtra("mark_type", -1);
        // Marks the current type checked without giving it focus.
        mIAlarmFilterWithMarkingStatusViewModule.markedTypeSelected(mMarkType, true, false);
    }

    @Override
    public void setResultBack(int type) {
        mMarkType = type;
        Intent intent = new Intent();
        intent.putExtra("mark_type", mMarkType);
        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        ((Activity) mContext).onBackPressed();
    }
}
