package hik.common.os.alarmlog.datatype;

import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;

import java.util.ArrayList;

/**
 * 用户自定义事件规则集合类
 */

public class OSAlarmUserDefinedEventRuleListResult {
    //返回用户自定义事件规则实体类对象
    public native ArrayList<IOSAlarmUserDefinedEventRuleEntity> getUserDefinedEventRuleList();
    //判断是否有下一页 true=有, false=没有
    public native boolean hasMore();
}
