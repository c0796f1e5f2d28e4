package hik.common.os.alarmlog.service;

import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * 自定义事件规则服务
 */

public class IOSAlarmUserDefinedEventRuleService {

    /**
     * 自定义规则列表
     *
     * @param hasUsed 是否已经被使用
     * @param err     错误描述
     * @return    处理结果
     */
    public native  OSAlarmUserDefinedEventRuleListResult requestUserDefinedEventRuleList(int hasUsed, XCError err);
}
