/*
 * Stand-in for a custom-event rule of the server: triggering it counts under "triggered"; a rule
 * that is not "enabled" refuses.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(IOSAlarmUserDefinedEventRuleEntity.class)
public class ShadowIOSAlarmUserDefinedEventRuleEntity {

    @RealObject
    private IOSAlarmUserDefinedEventRuleEntity real;

    @Implementation
    protected String getName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }

    @Implementation
    protected String getDescription() {
        return BaseData.str(StandInServer.get().record(real), "description");
    }

    @Implementation
    protected boolean triggerUserDefinedEvent(XCError error) {
        JsonObject rule = StandInServer.get().record(real);
        if (!BaseData.flag(rule, "enabled")) {
            AlarmData.fail(error, AlarmData.NOT_EXIST, "rule disabled");
            return false;
        }
        rule.addProperty("triggered", BaseData.num(rule, "triggered") + 1);
        BaseData.ok(error);
        return true;
    }
}
