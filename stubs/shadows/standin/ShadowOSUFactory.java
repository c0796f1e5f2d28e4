package standin;

import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUFactory;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogParamEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native constructors of the vehicle library: new objects come from the app's
 * factory through the bridge; a log by id is the server's pass with that id.
 */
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

    @Implementation
    protected static IOSUVehicleLog createVehicleLogEntity(int clientHandle, String id) {
        com.google.gson.JsonObject pass = InvestigationData.find("vehiclePasses", id);
        return pass == null ? null : VehicleData.pass(pass);
    }
}
