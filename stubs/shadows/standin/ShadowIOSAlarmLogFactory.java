/*
 * Stand-in for the native service lookup of the alarm log library: the services are made through
 * the factory the host registered.
 */
package standin;

import hik.common.os.alarmlog.IOSAlarmLogFactory;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.alarmlog.service.IOSAlarmUserDefinedEventRuleService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IOSAlarmLogFactory.class)
public class ShadowIOSAlarmLogFactory {

    @Implementation
    protected static IOSAlarmLogService getAlarmLogService() {
        return (IOSAlarmLogService) AlarmData.factory().createIOSAlarmLogService();
    }

    @Implementation
    protected static IOSAlarmUserDefinedEventRuleService getAlarmUserDefinedEventRuleService() {
        return (IOSAlarmUserDefinedEventRuleService) AlarmData.factory().createIOSAlarmUserDefinedEventRuleService();
    }
}
