/*
 * Stand-in for a vehicle group (list) of the server.
 */
package standin;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleGroupEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSUVehicleGroupEntity.class)
public class ShadowOSUVehicleGroupEntity {

    @RealObject
    private OSUVehicleGroupEntity real;

    @Implementation
    protected String getName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }
}
