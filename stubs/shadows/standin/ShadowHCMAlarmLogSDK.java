/*
 * Stand-in for the native side of HCMAlarmLogSDK: init keeps the factory through which every
 * alarm log object is then made.
 */
package standin;

import hik.common.os.alarmlog.HCMAlarmLogSDK;
import hik.common.os.alarmlog.IOSAlarmObjectFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HCMAlarmLogSDK.class)
public class ShadowHCMAlarmLogSDK {

    @Implementation
    protected static void init(IOSAlarmObjectFactory objectFactory) {
        AlarmData.factory = objectFactory;
    }
}
