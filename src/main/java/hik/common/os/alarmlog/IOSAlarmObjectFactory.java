package hik.common.os.alarmlog;

//报警日志模块 对象工厂接口
public interface IOSAlarmObjectFactory {

    //创建报警日志实体类
    Object createIOSAlarmLogEntity();
    //创建报警图片实体类
    Object createIOSAlarmPictureEntity();
    //创建报警日志文件实体类
    Object createOSALAlarmLogFileEntity();
    //创建用户自定义事件规则实体类
    Object createIOSAlarmUserDefinedEventRuleEntity();
    //创建报警日志资源URL信息类
    Object createOSALUrlInfo();
    //创建车辆信息实体类
    Object CreateOSAlarmVehicleInfo();
    //创建报警类型实体类
    Object createOSAlarmCategory();
    //创建报警级别实体类
    Object createOSAlarmPriority();
    //创建报警人员信息实体类
    Object createOSAlarmPersonInfo();
    //创建报警服务信息实体类
    Object createOSAlarmSysServiceInfo();
    //创建报警用户登录信息类
    Object createOSAlarmUserLoginInfo();
    //创建报警排队信息类
    Object createOSAlarmQueueInfo();
    //创建报警 ANPR 信息类
    Object createOSAlarmANPRInfo();
    //创建报警资源组信息类
    Object createOSAlarmResourceGroupInfo();
    //创建报警 VCA 信息类
    Object createOSAlarmVCAInfo();
    //创建报警温度信息实体类
    Object createOSAlarmTemperatureInfo();
    //创建报警日志实体类集合
    Object createOSAlarmLogListResult();
    //创建用户自定义事件规则类集合
    Object createOSAlarmUserDefinedEventRuleListResult();
    //创建报警日志服务
    Object createIOSAlarmLogService();
    //创建用户自定义事件规则服务
    Object createIOSAlarmUserDefinedEventRuleService();

}
