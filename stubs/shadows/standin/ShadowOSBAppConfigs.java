/*
 * Stand-in for the native app settings of the base library: the device access type the app hands
 * it.
 */
package standin;

import hik.common.os.hcmbasebusiness.domain.OSBAppConfigs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(OSBAppConfigs.class)
public class ShadowOSBAppConfigs {

    private static int deviceAccessType;

    @Implementation
    protected static int getDeviceAccessType() {
        return deviceAccessType;
    }

    @Implementation
    protected static void setDeviceAccessType(int accessType) {
        deviceAccessType = accessType;
    }

    @Resetter
    public static void reset() {
        deviceAccessType = 0;
    }
}
