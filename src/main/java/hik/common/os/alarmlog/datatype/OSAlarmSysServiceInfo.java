package hik.common.os.alarmlog.datatype;

/**
 * 报警服务信息类
 */

public class OSAlarmSysServiceInfo {
    //获取服务名称
    public native String getServiceName();
}
