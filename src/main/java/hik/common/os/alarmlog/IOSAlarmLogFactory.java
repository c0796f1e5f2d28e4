package hik.common.os.alarmlog;

import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.alarmlog.service.IOSAlarmUserDefinedEventRuleService;

//报警日志模块  创建报警日志相关服务的工厂类
public class IOSAlarmLogFactory {

    //获取报警日志服务
    public static native IOSAlarmLogService getAlarmLogService();
    //获取用户自定义事件规则服务
    public static native IOSAlarmUserDefinedEventRuleService getAlarmUserDefinedEventRuleService();

}
