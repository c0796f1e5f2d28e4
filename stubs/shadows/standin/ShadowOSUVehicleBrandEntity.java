/*
 * Stand-in for a vehicle brand of the server's list.
 */
package standin;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSUVehicleBrandEntity.class)
public class ShadowOSUVehicleBrandEntity {

    @RealObject
    private OSUVehicleBrandEntity real;

    @Implementation
    protected String getID() {
        return InvestigationData.id(real);
    }

    @Implementation
    protected String getName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }
}
