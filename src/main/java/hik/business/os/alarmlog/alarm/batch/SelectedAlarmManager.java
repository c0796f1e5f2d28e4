package hik.business.os.alarmlog.alarm.batch;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量处理时选中报警信息的管理者
 *
 */
public class SelectedAlarmManager {

    /**
     * Lazy singleton with no locking, so it must only be reached from one thread, such as the UI
     * thread.
     */
    private static SelectedAlarmManager mInstance;

    /**
     * Selected alarms, kept free of duplicates by addIUIAlarm; equality follows AlarmEvent's equals.
     */
    private List<AlarmEvent> mIUIAlarmList = new ArrayList<>();
    private List<AlarmEvent> mAffirmIUIAlarms = new ArrayList<>();

    /**
     * Cap used by setAffirmIUIAlarms; the check runs before each add.
     */
    public static final int MAX_SELECT = 100;

    private SelectedAlarmManager() {
    }

    public static SelectedAlarmManager getInstance() {
        if (mInstance == null) {
            mInstance = new SelectedAlarmManager();
        }
        return mInstance;
    }

    public void addIUIAlarm(AlarmEvent iUIAlarm) {
        if (!mIUIAlarmList.contains(iUIAlarm)) {
            mIUIAlarmList.add(iUIAlarm);
        }
    }

    /**
     * Only the selection is cleared; the affirm list stays until setAffirmIUIAlarms runs again.
     */
    public void clear() {
        mIUIAlarmList.clear();
    }

    public List<AlarmEvent> getAffirmIUIAlarms() {
        return mAffirmIUIAlarms;
    }

    public int getAffirmSize() {
        return mAffirmIUIAlarms.size();
    }

    /**
     * The live list is returned, so callers' changes alter the shared selection.
     */
    public List<AlarmEvent> getSelectedIUIAlarms() {
        return mIUIAlarmList;
    }

    public int getSelectedSize() {
        return mIUIAlarmList.size();
    }

    public boolean hasIUIAlarm(AlarmEvent iUIAlarm) {
        return mIUIAlarmList.contains(iUIAlarm);
    }

    public void removeIUIAlarm(AlarmEvent iUIAlarm) {
        if (mIUIAlarmList.contains(iUIAlarm)) {
            mIUIAlarmList.remove(iUIAlarm);
        }
    }

    /**
     * 设置该次报警需要被确认的报警信息
     *
     * @param list list表，表内装的是Alarm
     */
    public void setAffirmIUIAlarms(List<AlarmEvent> list) {
        // Read alarms are skipped and the rest added until count passes MAX_SELECT, so up to 101
        // unread alarms are kept.
        mAffirmIUIAlarms.clear();
        int count = 0;
        for (AlarmEvent iuiAlarm : list) {
            if (iuiAlarm.isRead()) {
                continue;
            }
            if (count > MAX_SELECT) {
                break;
            }
            count++;
            mAffirmIUIAlarms.add(iuiAlarm);
        }
    }
}
