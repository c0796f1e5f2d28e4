package hik.business.os.HikcentralMobile.videoIntercom;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide queue of intercom alarms, newest first; the list is not synchronized, so callers
 * share one thread.
 */
public class IntercomAlarmQueue {
  private static IntercomAlarmQueue instance;

  private List<AlarmEvent> alarms = new ArrayList<>();

  private IntercomAlarmQueue() {
  }

  public static IntercomAlarmQueue getInstance() {
    if (null == instance) {
      synchronized (IntercomAlarmQueue.class) {
        if (null == instance) {
          instance = new IntercomAlarmQueue();
        }
      }
    }
    return instance;
  }

  public void handleAlarm(AlarmEvent event) {
    event.setRemark("");
    // Only these two lock keys act; any other event is ignored after its remark is cleared.
    if (event.getLocKey().equals("AlarmType315")) {
      addAlarm(event, false);
    } else if (event.getLocKey().equals("AlarmType344")) {
      remove(event);
    }
  }

  public boolean removeAt(int position) {
    // A negative position is not rejected here and would throw from the list.
    if (position < alarms.size()) {
      alarms.get(position).setRemark("");
      alarms.remove(position);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns false only for the 344 key; both other paths return true.
   */
  public boolean addAlarm(AlarmEvent alarmEvent, boolean canInsertExpired) {
    alarmEvent.setRemark("");
    if (alarmEvent.getLocKey().equals("AlarmType315")) {
      if (!alarms.contains(alarmEvent)) {
        // Inserted at the front, so index 0 is always the latest alarm; duplicates by equals are
        // skipped.
        alarms.add(0, alarmEvent);
      }
      return true;
    }
    if (alarmEvent.getLocKey().equals("AlarmType344")) {
      String remark = HiFrameworkApplication.getInstance()
          .getResources()
          .getString(R.string.os_hcm_Aborted);
      alarmEvent.setRemark(remark);
      // A 344 alarm is shown as aborted and only queued when the caller allows expired entries.
      if (canInsertExpired && !alarms.contains(alarmEvent)) {
        alarms.add(0, alarmEvent);
      }
      return false;
    }
    return true;
  }

  public AlarmEvent getAlarm(int position) {
    if (position < alarms.size() && position > -1 && alarms.size() > 0) {
      return alarms.get(position);
    }
    return null;
  }

  public void clear() {
    for (AlarmEvent alarm : alarms) {
      alarm.setRemark("");
      alarm.setSelected(false);
    }
    alarms.clear();
  }

  public boolean remove(AlarmEvent alarmEvent) {
    if (alarms.contains(alarmEvent)) {
      alarms.remove(alarmEvent);
      return true;
    } else {
      return false;
    }
  }

  public int size() {
    return alarms.size();
  }

  public int indexOf(AlarmEvent event) {
    // Matches by reference, so an equal but distinct object yields -1.
    if (alarms.contains(event)) {
      for (int position = 0; position < size(); position++) {
        if (event == getAlarm(position)) {
          return position;
        }
      }
    }
    return -1;
  }

  public List<AlarmEvent> getAlarms() {
    // Returns the live list; changes by callers alter the queue.
    return alarms;
  }
}
