package hik.common.os.alarmlog.datatype;

/**
 * 报警级别
 */

public class OSAlarmPriority {
    //获取等级
    public native int getLevel();
    //获取等级名称
    public native String getLevelName();
    //获取颜色
    public native String getColor();
}
