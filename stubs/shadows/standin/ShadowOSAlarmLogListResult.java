/*
 * Stand-in for a page of alarms of the native library, filled by the alarm query stand-in.
 */
package standin;

import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSAlarmLogListResult.class)
public class ShadowOSAlarmLogListResult {

    ArrayList<IOSAlarmLogEntity> alarms = new ArrayList<>();
    boolean hasMore;

    @Implementation
    protected ArrayList<IOSAlarmLogEntity> getAlarmLogList() {
        return alarms;
    }

    @Implementation
    protected boolean hasMore() {
        return hasMore;
    }
}
