/*
 * Stand-in for the native side of HCMPersonBusinessSDK: init keeps the bridge through which the
 * person-analysis objects are then made (so through the app's own factory).
 */
package standin;

import hik.common.os.personanalysisbusiness.HCMPersonBusinessSDK;
import hik.common.os.personanalysisbusiness.OSPModelBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HCMPersonBusinessSDK.class)
public class ShadowHCMPersonBusinessSDK {

    @Implementation
    protected static void init(OSPModelBridge bridge) {
        InvestigationData.personBridge = bridge;
    }
}
