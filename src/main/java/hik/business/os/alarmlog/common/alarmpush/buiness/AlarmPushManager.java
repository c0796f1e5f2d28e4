package hik.business.os.alarmlog.common.alarmpush.buiness;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.alarmlog.common.business.model.control.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the pending push message, the pushed alarms and a one-shot jump flag.
 * Only getInstance is synchronized; other members have no locking.
 */
public class AlarmPushManager {
    private static AlarmPushManager mAlarmManager = null;
    private PushMessage mPushMessage;

    private List<AlarmEvent> mAlarms;
    private boolean mIsJump = false;

    private AlarmPushManager() {
        mAlarms = new ArrayList<AlarmEvent>();
    }

    public static synchronized AlarmPushManager getInstance() {
        if (mAlarmManager == null) {
            mAlarmManager = new AlarmPushManager();

        }
        return mAlarmManager;
    }


    public void clearAllAlarms() {
        mAlarms.clear();
    }

    public void deletaAlarm(AlarmEvent alarm) {
        mAlarms.remove(alarm);
    }

    public void deletePushMessage() {
        mPushMessage = null;
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect the manager's state.
     */
    public ArrayList<AlarmEvent> getAlarms() {
        return (ArrayList) mAlarms;
    }

    /**
     * Reading the flag consumes it. Only the first call after setIsJump returns true, and every
     * later call returns false.
     */
    public boolean getIsJump() {
        if (mIsJump) {
            mIsJump = false;
            return true;
        } else {
            return false;
        }
    }

    public PushMessage getPushMessage() {
        return mPushMessage;
    }

    /**
     * Newest alarms go to the front. An alarm already present, by its equals, is ignored rather
     * than moved.
     */
    public void setAlarm(AlarmEvent alarmLogEntity) {
        if (!mAlarms.contains(alarmLogEntity)) {
            mAlarms.add(0, alarmLogEntity);
        }
    }
    public void setIsJump() {
        mIsJump = true;
    }

    public void setPushMessage(PushMessage pushMessage) {
        mPushMessage = pushMessage;
    }
}
