package hik.business.os.alarmlog.alarm.alarmFilter.contract;

import java.util.ArrayList;

/**
 * Pairs the alarm-status filter screen's view with its control; the view calls back through
 * onItemClick with the tapped row.
 */
public interface AlarmFilterWithAlarmStatusContract {

    interface IAlarmFilterWithAlarmStatusControl {
        void onItemClick(int position);
    }

    interface IAlarmFilterWithAlarmStatusViewModule {
        void setmData(ArrayList<String> data);

        void setSelectItem(int item);

        int getSelectItem();

        void setSelect(int item);

        void setIAlarmFilterWithAlarmStatusControl(IAlarmFilterWithAlarmStatusControl control);
    }
}
