package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * UVSS message; extends the ANPR message and adds bottom and body pictures.
 */
public class OSUVehicleMessageUVSS extends OSUVehicleMessageANPR
{
    /**
     * A standard car bottom picture can be fetched only when this returns true.
     */
    public native boolean existStdCarBottomPicture();

    public native boolean existInSystem();

    public native IOSBLogicalResourceEntity getLogicalResource();

    public native int getType();

    public native IOSUVehicleLog getVehicleLog();

    public native byte[] requestStdCarBottomPicture(XCError error);

    public native byte[] requestCarBottomPicture(XCError error);

    public native byte[] requestCarBodyPicture(XCError error);
}
