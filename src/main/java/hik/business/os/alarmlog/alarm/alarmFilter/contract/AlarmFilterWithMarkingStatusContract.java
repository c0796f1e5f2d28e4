package hik.business.os.alarmlog.alarm.alarmFilter.contract;

/**
 * Pairs the marking-status filter view with its control; the view reports the chosen mark type
 * through setResultBack.
 */
public interface AlarmFilterWithMarkingStatusContract {

    interface IAlarmFilterWithMarkingStatusControl {
        void setResultBack(int markType);
    }

    interface IAlarmFilterWithMarkingStatusViewModule {
        void markedTypeSelected(int type, boolean needSetChecked, boolean commitResult);

        void setIAlarmFilterWithMarkingStatusControl(IAlarmFilterWithMarkingStatusControl control);
    }
}
