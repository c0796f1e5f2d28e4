package standin;

import hik.common.os.acsbusiness.HCMAccessControlBusinessSDK;
import hik.common.os.acsbusiness.OSACModelBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of HCMAccessControlBusinessSDK: init keeps the bridge through
 * which the access-control library's objects (visitors, access groups, download states ...) are
 * then made.
 */
@Implements(HCMAccessControlBusinessSDK.class)
public class ShadowHCMAccessControlBusinessSDK {

    private static OSACModelBridge bridge;

    /** @return the bridge the app gave HCMAccessControlBusinessSDK.initSDK */
    public static OSACModelBridge bridge() {
        if (bridge == null) {
            throw new IllegalStateException("HCMAccessControlBusinessSDK.initSDK was not called");
        }
        return bridge;
    }

    @Implementation
    protected static void init(OSACModelBridge factory) {
        bridge = factory;
    }
}
