package hik.business.os.alarmlog.alarm.alarmFilter.contract;

import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.ArrayList;

/**
 * Pairs the priority filter screen's view with its control, which loads priorities asynchronously
 * and shows a loading dialog meanwhile.
 */
public interface AlarmFilterWithPriorityContract {

    interface IAlarmFilterWithPriorityControl {
        void onItemClick(int position);
    }

    interface IAlarmFilterWithPriorityViewModule {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void setData(ArrayList<OSAlarmPriority> alarmPriorityList);

        void setSelectItem(OSAlarmPriority item);

        void setIAlarmFilterWithPriorityControl(IAlarmFilterWithPriorityControl control);
    }
}
