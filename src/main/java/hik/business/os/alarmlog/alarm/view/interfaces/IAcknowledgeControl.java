package hik.business.os.alarmlog.alarm.view.interfaces;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

/**
 * Actions the acknowledge screen forwards to its controller.
 */
public interface IAcknowledgeControl {

    /**
     * Submits the acknowledgement with the chosen category, priority and description.
     */
    void confirmAcknowledge(OSAlarmCategory category, OSAlarmPriority priority, String desc);

    void finishView();

    void getCategoryData();

    void getPriorityData();
}
