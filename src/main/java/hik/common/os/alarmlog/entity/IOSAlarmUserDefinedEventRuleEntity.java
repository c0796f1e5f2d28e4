package hik.common.os.alarmlog.entity;

import hik.common.os.xcfoundation.XCError;

/**
 * 用户自定义事件规则实体类
 */

public class IOSAlarmUserDefinedEventRuleEntity {
    //获取用户自定义事件名称
    public native String getName();
    //获取描述
    public native String getDescription();
    //触发用户自定义事件  触发成功：success = true 触发失败：success = false
    public native boolean triggerUserDefinedEvent(XCError error);
}
