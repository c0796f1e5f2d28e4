/*
 * Stand-in for a vehicle color of the server's list.
 */
package standin;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSUVehicleColorEntity.class)
public class ShadowOSUVehicleColorEntity {

    @RealObject
    private OSUVehicleColorEntity real;

    @Implementation
    protected String getID() {
        return InvestigationData.id(real);
    }

    @Implementation
    protected String getName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }
}
