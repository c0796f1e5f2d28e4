package hik.business.os.alarmlog.alarm.alarmFilter.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.alarmlog.alarm.alarmFilter.contract.AlarmFilterWithPriorityContract;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmPriority;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmPriorityAction;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

public class AlarmFilterWithPriorityControl extends BasePresenter implements AlarmFilterWithPriorityContract.IAlarmFilterWithPriorityControl, RequestAlarmPriorityAction.OnRequestAlarmPriorityFinishListener {

    private AlarmFilterWithPriorityContract.IAlarmFilterWithPriorityViewModule mViewModule;
    private OSAlarmPriority mPriority;

    private Context mContext;

    private ArrayList<OSAlarmPriority> mDOAlarmPriorityArrayList;

    public AlarmFilterWithPriorityControl(Context context, AlarmFilterWithPriorityContract.IAlarmFilterWithPriorityViewModule viewModule) {
        this.mViewModule = viewModule;
        this.mContext = context;
        this.mViewModule.setIAlarmFilterWithPriorityControl(this);
        initData();
    }

    private void initData() {
        // A null stored priority leaves the list with no preselected row.
        mPriority = (OSAlarmPriority) SharedDataStore.getInstance().get("priority_type");
        initPropritySelector();
    }

    private void initPropritySelector() {
        mViewModule.showLoadingDialog();
        RequestAlarmPriority requestAlarmPriority = new RequestAlarmPriority();
        requestAlarmPriority.getPriorityList(this);
    }

    private void setResultBack(OSAlarmPriority DO) {
        mPriority = DO;
        Intent intent = new Intent();
        // The extra carries only an empty string; the chosen priority travels through
        // SharedDataStore under "priority_type", so callers must read it there.
        intent.putExtra("priority_type", "");
        SharedDataStore.getInstance().put("priority_type", DO);
        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        ((Activity) mContext).onBackPressed();
    }

    @Override
    public void onItemClick(int position) {
        // Only protects once the list exists; a tap before the request finishes hits a null field
        // and throws.
        if (mDOAlarmPriorityArrayList.isEmpty()) {
            return;
        }
        OSAlarmPriority DO = mDOAlarmPriorityArrayList.get(position);
        mViewModule.setSelectItem(DO);
        setResultBack(DO);
    }

    @Override
    public void onRequestAlarmPriorityFinish(XCError error, ArrayList<OSAlarmPriority> DOList) {
        mViewModule.dismissLoadingDialog();
        // Matching emptyError means the request succeeded; any other error falls through to the
        // fallback list.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            mDOAlarmPriorityArrayList = DOList;
            // A null at index 0 stands for the "all priorities" row, so server priorities start at
            // position 1 and picking row 0 stores null.
            mDOAlarmPriorityArrayList.add(0, null);
            mViewModule.setData(mDOAlarmPriorityArrayList);
            if (mPriority != null) {
                mViewModule.setSelectItem(mPriority);
            }
        } else {
            // On failure the list holds only the null row, letting the user clear the priority
            // filter.
            mDOAlarmPriorityArrayList = new ArrayList<>();
            mDOAlarmPriorityArrayList.add(0, null);
            mViewModule.setData(mDOAlarmPriorityArrayList);
            mViewModule.setSelectItem(null);
        }
    }

}
