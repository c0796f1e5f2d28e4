package hik.common.os.alarmlog.datatype;

/**
 * 报警用户登录信息类
 */

public class OSAlarmUserLoginInfo {
    //获取用户名
    public native String getUserName();
    //获取客户端 IP
    public native String getClientIP();
    //获取客户端类型
    public native String getClientType();
}
