package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

/**
 * Live ANPR message; createMessageEntity returns it for OSUVehicleDeviceType.ANPR.
 */
public class OSUVehicleMessageANPR implements IOSBMessageEntity
{
    public native IOSUVehicleLog getVehicleLog();

    /**
     * Whether the vehicle in this message is known to the system.
     */
    public native boolean existInSystem();

    public native IOSBLogicalResourceEntity getLogicalResource();

    public native int getType();
}
