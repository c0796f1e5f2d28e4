/*
 * Stand-in for a vehicle type of the server's list.
 */
package standin;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSUVehicleTypeEntity.class)
public class ShadowOSUVehicleTypeEntity {

    @RealObject
    private OSUVehicleTypeEntity real;

    @Implementation
    protected String getID() {
        return InvestigationData.id(real);
    }

    @Implementation
    protected String getName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }
}
