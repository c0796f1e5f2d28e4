/*
 * Stand-in for an alarm priority of the native library: level, name and colour from its server
 * record (none for one the app made itself).
 */
package standin;

import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSAlarmPriority.class)
public class ShadowOSAlarmPriority {

    @RealObject
    private OSAlarmPriority real;

    @Implementation
    protected int getLevel() {
        return BaseData.num(StandInServer.get().record(real), "level");
    }

    @Implementation
    protected String getLevelName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }

    @Implementation
    protected String getColor() {
        return BaseData.str(StandInServer.get().record(real), "color");
    }
}
