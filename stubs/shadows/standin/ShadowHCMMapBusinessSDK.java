/*
 * Stand-in for the native side of HCMMapBusinessSDK: init keeps the bridge through which the map
 * objects (e-maps, hot spots, hot zones, labels) are made.
 */
package standin;

import hik.common.os.hcmmapbusiness.HCMMapBusinessSDK;
import hik.common.os.hcmmapbusiness.ModelOSMBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HCMMapBusinessSDK.class)
public class ShadowHCMMapBusinessSDK {

    @Implementation
    protected static void init(ModelOSMBridge modelFactory) {
        MapData.bridge = modelFactory;
    }
}
