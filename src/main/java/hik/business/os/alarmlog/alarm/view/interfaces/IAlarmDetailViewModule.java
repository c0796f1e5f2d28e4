package hik.business.os.alarmlog.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.alarmlog.alarm.view.AlarmInformationViewModule;
import hik.business.os.alarmlog.alarm.view.AlarmPictureViewModule;
import hik.business.os.alarmlog.alarm.view.AlarmVideoViewModule;

import java.util.ArrayList;

/**
 * View side of the alarm detail screen; the show... methods toggle each sub-module's visibility.
 */
public interface IAlarmDetailViewModule {

    void setAlarm(AlarmEvent alarm);

    void setEventList(ArrayList<LabelInfo> eventLiset);

    void setNextEnable(boolean enable);

    void setLastEnable(boolean flag);

    void onDestroy();

    /**
     * Called when an event list request has finished.
     */
    void requestRequestEventComplete();

    void setControl(IAlarmDetailControl iAlarmDetailControl);

    /**
     * Refreshes the mark and acknowledge indicators after the controller changes the alarm's
     * state.
     */
    void updateAlarmMarkStatus();

    void updateAlarmAcknowledgeStatus();

    AlarmPictureViewModule getAlarmPictureViewModule();

    AlarmVideoViewModule getAlarmVideoViewModule();

    AlarmInformationViewModule getAlarmInfoViewModule();

    void showAlarmInformationViewModule(boolean flag);

    void showAlarmPictureViewModule(boolean flag);

    void showAlarmVideoViewModule(boolean flag);

    void showAlarmPersonViewModule(boolean flag);

    void showCustomEventViewModule(boolean flag);

    void showTriggerEventButton(boolean flag);
}
