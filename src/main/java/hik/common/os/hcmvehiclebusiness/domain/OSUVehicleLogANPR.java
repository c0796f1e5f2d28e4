package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

/**
 * Log of an ANPR pass; adds a vehicle picture and the plate region within it.
 */
public class OSUVehicleLogANPR implements IOSUVehicleLog
{
    public native boolean existVehiclePicture();

    public native boolean existPlatePicture();

    public native byte[] requestVehiclePicture(XCError error);

    /**
     * Where the plate sits inside the vehicle picture.
     */
    public native XCRect getPlatePictureROI();

    public native String getVehiclePictureName();

    public native IOSBLogicalResourceEntity getLogicalResource();

    public native int getType();

    public native int getCountry();

    public native OSUVehicleTypeEntity getVehicleType();

    public native OSUVehicleColorEntity getVehicleColor();

    public native OSUVehicleBrandEntity getVehicleBrand();

    public native int getVehicleDirection();

    public native XCTime getPassTime();

    public native String getPlateLicense();

    public native boolean editPlateLicense(String plateLicense, XCError error);

    public native String getOwnerName();

    public native String getContact();

    public native boolean getMarkStatus();

    public native boolean editMarkStatus(boolean status, XCError error);
}
