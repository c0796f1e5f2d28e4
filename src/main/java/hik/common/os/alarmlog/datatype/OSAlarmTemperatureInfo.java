package hik.common.os.alarmlog.datatype;

/**
 * 报警温度信息类
 */

public class OSAlarmTemperatureInfo {
    //获取温度
    public native int getTemperatureValue();
    //获取预置点名称
    public native String getPresetName();
    //获取第一区域名称
    public native String getFirstAreaName();
    //获取第二区域名称
    public native String getSecondAreaName();
}
