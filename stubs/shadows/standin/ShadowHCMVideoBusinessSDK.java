package standin;

import hik.common.os.hcmvideobusiness.HCMVideoBusinessSDK;
import hik.common.os.hcmvideobusiness.OSVModelBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of HCMVideoBusinessSDK: init keeps the bridge through which the
 * video objects are then made (so through the app's own factory); recycle frees nothing more than
 * the base library's recycle does.
 */
@Implements(HCMVideoBusinessSDK.class)
public class ShadowHCMVideoBusinessSDK {

    @Implementation
    protected static void init(OSVModelBridge bridge) {
        InvestigationData.videoBridge = bridge;
    }

    @Implementation
    protected static void recycle() {
    }
}
