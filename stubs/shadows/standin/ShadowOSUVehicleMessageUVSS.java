/*
 * Stand-in for the message the server pushes when a car check unit (UVSS) inspects a vehicle:
 * as the ANPR message, its pass being a "vehiclePasses" record at the unit.
 */
package standin;

import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageUVSS;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSUVehicleMessageUVSS.class)
public class ShadowOSUVehicleMessageUVSS extends ShadowOSUVehicleMessageANPR {

    @Implementation
    @Override
    protected int getType() {
        return OSBMessageSubscriptionType.UVSS;
    }

    @Implementation
    @Override
    protected IOSUVehicleLog getVehicleLog() {
        return super.getVehicleLog();
    }

    @Implementation
    @Override
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return super.getLogicalResource();
    }
}
