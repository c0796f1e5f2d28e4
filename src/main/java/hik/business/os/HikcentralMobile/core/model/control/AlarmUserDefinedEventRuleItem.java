package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;

/**
 * User-defined event rule made by the alarm factory; the lists show it as a label by its name.
 */
public class AlarmUserDefinedEventRuleItem extends IOSAlarmUserDefinedEventRuleEntity implements LabelInfo {
}
