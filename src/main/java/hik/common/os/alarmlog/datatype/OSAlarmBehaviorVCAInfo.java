package hik.common.os.alarmlog.datatype;

/**
 * 报警 VCA 行为类型信息类
 */

public class OSAlarmBehaviorVCAInfo {
    //获取场景名称
    public native String getSceneName();
    //获取规则名称
    public native String getVCARuleName();
}
