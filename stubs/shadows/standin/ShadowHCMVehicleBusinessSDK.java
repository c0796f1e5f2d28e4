/*
 * Stand-in for the native side of HCMVehicleBusinessSDK: init keeps the bridge through which the
 * vehicle objects are then made (so through the app's own factory).
 */
package standin;

import hik.common.os.hcmvehiclebusiness.HCMVehicleBusinessSDK;
import hik.common.os.hcmvehiclebusiness.OSUModelBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HCMVehicleBusinessSDK.class)
public class ShadowHCMVehicleBusinessSDK {

    @Implementation
    protected static void init(OSUModelBridge bridge) {
        InvestigationData.vehicleBridge = bridge;
    }
}
