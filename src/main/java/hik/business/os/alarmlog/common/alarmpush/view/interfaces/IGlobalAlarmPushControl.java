package hik.business.os.alarmlog.common.alarmpush.view.interfaces;

import android.app.Activity;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;

import java.util.Map;

/**
 * Entry points for handling a received alarm push and the user's detail, mark and later choices on
 * it.
 */
public interface IGlobalAlarmPushControl {


    void receiveAlarmPush(Map<String, Object> pushInfo);

    void alarmDetailAction();

    void alarmMarkAction(AlarmEvent alarm);

    void alarmLaterAction(AlarmEvent alarm);

    void onActivityResumed(Activity activity);
}
