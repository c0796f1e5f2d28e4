package standin;

import hik.common.os.hcmvideobusiness.HCMVideoBusinessSDK;
import hik.common.os.hcmvideobusiness.OSVModelBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of HCMVideoBusinessSDK: init keeps the bridge through which the
 * video library's objects (face-match groups, report templates ...) are then made.
 */
@Implements(HCMVideoBusinessSDK.class)
public class ShadowHCMVideoBusinessSDK {

    private static OSVModelBridge bridge;

    /** @return the bridge the app gave HCMVideoBusinessSDK.initSDK */
    public static OSVModelBridge bridge() {
        if (bridge == null) {
            throw new IllegalStateException("HCMVideoBusinessSDK.initSDK was not called");
        }
        return bridge;
    }

    @Implementation
    protected static void init(OSVModelBridge modelFactoryBridge) {
        bridge = modelFactoryBridge;
    }
}
