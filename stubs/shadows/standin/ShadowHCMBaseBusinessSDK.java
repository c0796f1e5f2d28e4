/*
 * Stand-in for the native side of HCMBaseBusinessSDK: init keeps the bridge through which every
 * base entity is then made; recycle (at logout or user change) frees the objects handed out, and
 * later ones are made anew through the same bridge.
 */
package standin;

import hik.common.os.hcmbasebusiness.HCMBaseBusinessSDK;
import hik.common.os.hcmbasebusiness.OSBModelBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HCMBaseBusinessSDK.class)
public class ShadowHCMBaseBusinessSDK {

    @Implementation
    protected static void init(OSBModelBridge bridge) {
        BaseData.bridge = bridge;
    }

    @Implementation
    protected static void recycle() {
        StandInServer.get().forgetEntities();
    }
}
