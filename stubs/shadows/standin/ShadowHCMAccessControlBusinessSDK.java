/*
 * Stand-in for the native side of the access-control library: init keeps the bridge through which
 * its own objects (floors) are made.
 */
package standin;

import hik.common.os.acsbusiness.HCMAccessControlBusinessSDK;
import hik.common.os.acsbusiness.OSACModelBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HCMAccessControlBusinessSDK.class)
public class ShadowHCMAccessControlBusinessSDK {

    static OSACModelBridge bridge;

    @Implementation
    protected static void init(OSACModelBridge factory) {
        bridge = factory;
    }
}
