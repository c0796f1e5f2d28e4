package standin;

import hik.common.os.hcmbasebusiness.domain.OSBAppConfigs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native app settings of the base library: the device access type and the
 * document folder the app hands it.
 */
@Implements(OSBAppConfigs.class)
public class ShadowOSBAppConfigs {

    private static int deviceAccessType;
    private static String documentPath;

    @Implementation
    protected static int getDeviceAccessType() {
        return deviceAccessType;
    }

    @Implementation
    protected static void setDeviceAccessType(int accessType) {
        deviceAccessType = accessType;
    }

    @Implementation
    protected static void setDocumentPath(String docPath) {
        documentPath = docPath;
    }

    /** @return the document folder last set by the app */
    public static String getDocumentPath() {
        return documentPath;
    }

    @Resetter
    public static void reset() {
        deviceAccessType = 0;
        documentPath = null;
    }
}
