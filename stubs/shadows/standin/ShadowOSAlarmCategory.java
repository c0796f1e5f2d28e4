/*
 * Stand-in for an alarm category of the native library: number and name from its server record.
 */
package standin;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSAlarmCategory.class)
public class ShadowOSAlarmCategory {

    @RealObject
    private OSAlarmCategory real;

    @Implementation
    protected int getNumber() {
        return BaseData.num(StandInServer.get().record(real), "number");
    }

    @Implementation
    protected String getName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }
}
