package hik.business.os.alarmlog.alarm.view.interfaces;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;

/**
 * Actions the alarm detail screen forwards to its controller.
 */
public interface IAlarmDetailControl {

    void alarmPushDetail();

    /**
     * Requests the event list for the given index.
     */
    void requestEventList(int index);

    void triggerEvent(LabelInfo labelInfo);

    /**
     * toLast and toNext step between alarms; the view enables them through setLastEnable and
     * setNextEnable.
     */
    void toLast();

    void toNext();

    void mark(AlarmEvent alarmEvent);

    void jumpToAcknowledgeView();

    void finish();

    void onDestroy();

    /**
     * Forwarded from the hosting activity so results of screens it started, such as
     * acknowledgement, reach the controller.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
