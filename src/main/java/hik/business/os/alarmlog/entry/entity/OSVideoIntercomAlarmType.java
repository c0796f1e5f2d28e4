package hik.business.os.alarmlog.entry.entity;

public class OSVideoIntercomAlarmType {

    /**
     * Alarm type keys used for video intercom alarms.
     */
    public static final String ALARMTYPE_315 = "AlarmType315";
    public static final String ALARMTYPE_344 = "AlarmType344";
}
