/*
 * Stand-in for the message the server pushes when an ANPR camera reads a plate: the pass (a
 * "vehiclePasses" record, see {@link ShadowOSBMessageSubscriptionService#raise}) as the server
 * keeps it, so a mark set from the message stays on the server.
 */
package standin;

import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageANPR;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSUVehicleMessageANPR.class)
public class ShadowOSUVehicleMessageANPR {

    @RealObject
    private OSUVehicleMessageANPR real;

    @Implementation
    protected int getType() {
        return OSBMessageSubscriptionType.ANPR;
    }

    @Implementation
    protected IOSUVehicleLog getVehicleLog() {
        return VehicleData.pass(ShadowOSBMessageSubscriptionService.event(real));
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return ShadowOSBMessageSubscriptionService.resource(real);
    }
}
