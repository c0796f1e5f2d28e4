package hik.business.os.alarmlog.alarm.alarmFilter.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.alarmFilter.contract.AlarmFilterWithAlarmStatusContract;
import hik.common.hi.framework.manager.HiModuleManager;

import java.util.ArrayList;

public class AlarmFilterWithAlarmStatusControl extends BasePresenter implements AlarmFilterWithAlarmStatusContract.IAlarmFilterWithAlarmStatusControl {

    private AlarmFilterWithAlarmStatusContract.IAlarmFilterWithAlarmStatusViewModule mViewModule;

    private int mAcknowledge = -1;

    private Context mContext;

    /**
     * Row order All, Acknowledged, Unacknowledged matches the index stored under
     * "acknowledge_type", so reordering changes what each stored value means.
     */
    public static ArrayList<String> strings = new ArrayList<>(3);

    static {
        strings.add(HiModuleManager.getInstance().getApplicationContext().getResources().getString(R.string.os_hcm_All));
        strings.add(HiModuleManager.getInstance().getApplicationContext().getResources().getString(R.string.os_hcm_Acknowledged));
        strings.add(HiModuleManager.getInstance().getApplicationContext().getResources().getString(R.string.os_hcm_Unacknowledged));
    }

    public AlarmFilterWithAlarmStatusControl(Context context, AlarmFilterWithAlarmStatusContract.IAlarmFilterWithAlarmStatusViewModule viewModule) {
        this.mContext = context;
        this.mViewModule = viewModule;
        mViewModule.setIAlarmFilterWithAlarmStatusControl(this);
        initData();
    }


    private void initData() {
        // The cast unboxes, so "acknowledge_type" must already hold an Integer in SharedDataStore;
        // a missing entry throws instead of falling back to -1.
        mAcknowledge = (int) SharedDataStore.getInstance().get("acknowledge_type");
        mViewModule.setmData(strings);
        mViewModule.setSelectItem(mAcknowledge);
    }

    @Override
    public void onItemClick(int position) {
        mViewModule.setSelect(position);
        // Reads the index back from the view after setSelect, so the result carries whatever the
        // view accepted rather than the raw position.
        mAcknowledge = mViewModule.getSelectItem();
        Intent intent = new Intent();
        intent.putExtra("acknowledge_type", mAcknowledge);
        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        ((Activity) mContext).onBackPressed();
    }
}
