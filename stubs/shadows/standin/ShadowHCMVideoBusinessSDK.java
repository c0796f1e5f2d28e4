/*
 * Stand-in for the native side of HCMVideoBusinessSDK: init keeps the bridge through which the
 * video stand-ins make the objects they hand to the app.
 */
package standin;

import hik.common.os.hcmvideobusiness.HCMVideoBusinessSDK;
import hik.common.os.hcmvideobusiness.OSVModelBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HCMVideoBusinessSDK.class)
public class ShadowHCMVideoBusinessSDK {

    @Implementation
    protected static void init(OSVModelBridge bridge) {
        VideoData.bridge = bridge;
    }
}
