package hik.business.os.HikcentralMobile.core.model.control;

import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;

/**
 * User-defined event rule made by the alarm factory; callers read it through the entity type.
 */
public class AlarmUserDefinedEventRuleItem extends IOSAlarmUserDefinedEventRuleEntity {
}
