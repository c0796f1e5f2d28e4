package standin;

import hik.common.os.acsbusiness.HCMAccessControlBusinessSDK;
import hik.common.os.acsbusiness.OSACModelBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of HCMAccessControlBusinessSDK: init keeps the bridge through
 * which the access control objects (card swipe records ...) are then made.
 */
@Implements(HCMAccessControlBusinessSDK.class)
public class ShadowHCMAccessControlBusinessSDK {

    @Implementation
    protected static void init(OSACModelBridge bridge) {
        InvestigationData.accessBridge = bridge;
    }
}
