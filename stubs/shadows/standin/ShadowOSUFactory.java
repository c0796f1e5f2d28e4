/*
 * Stand-in for the native constructors of the vehicle library: new objects come from the app's
 * factory through the bridge.
 */
package standin;

import hik.common.os.hcmvehiclebusiness.domain.OSUFactory;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogParamEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSUFactory.class)
public class ShadowOSUFactory {

    @Implementation
    protected static OSUVehicleLogParamEntity createVehicleLogParamEntity() {
        return InvestigationData.create(InvestigationData.vehicleBridge, "createVehicleLogParamEntity");
    }

    @Implementation
    protected static OSUVehicleEntity createVehicleEntity() {
        return InvestigationData.create(InvestigationData.vehicleBridge, "createVehicleEntity");
    }
}
