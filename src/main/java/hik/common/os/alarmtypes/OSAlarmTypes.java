package hik.common.os.alarmtypes;

public class OSAlarmTypes {
    static {
        // The native library must be loaded before getAlarmTypeWithCode is called, and this static
        // block runs on first use of the class.
        System.loadLibrary("AlarmTypes");
    }

    /**
     * 根据报警代码获取AlarmType
     */
    public native static AlarmType getAlarmTypeWithCode(int alarmCode);


}
