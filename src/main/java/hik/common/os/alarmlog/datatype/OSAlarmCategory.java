package hik.common.os.alarmlog.datatype;

/**
 * 报警类型
 */

public class OSAlarmCategory {
    //获取类别编号
    public native int getNumber();
    //获取类别名称
    public native String getName();
}
