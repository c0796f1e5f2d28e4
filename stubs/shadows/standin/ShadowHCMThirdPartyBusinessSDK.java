/*
 * Stand-in for the native side of the third-party library: init keeps the bridge through which
 * its own objects (operations and their parameters) are made.
 */
package standin;

import hik.common.os.hcmthirdpartybusiness.HCMThirdPartyBusinessSDK;
import hik.common.os.hcmthirdpartybusiness.OSTModelBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HCMThirdPartyBusinessSDK.class)
public class ShadowHCMThirdPartyBusinessSDK {

    static OSTModelBridge bridge;

    @Implementation
    protected static void init(OSTModelBridge modelFactory) {
        bridge = modelFactory;
    }
}
