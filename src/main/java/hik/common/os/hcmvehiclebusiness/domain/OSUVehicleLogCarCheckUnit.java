package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.params.OSUMarkRule;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * Log of a UVSS pass, with plate, car bottom and car body pictures.
 */
public class OSUVehicleLogCarCheckUnit implements IOSUVehicleLog
{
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

    public native boolean existPlatePicture();

    public native byte[] requestPlatePicture(XCError error);

    public native boolean existCarBottomPicture();

    public native byte[] requestCarBottomPicture(XCError error);

    public native boolean existCarBodyPicture();

    public native byte[] requestCarBodyPicture(XCError error);

    public native String getCarBodyPictureName();

    public native String getOwnerName();

    public native String getContact();

    public native boolean getMarkStatus();

    public native List<OSUMarkRule> getMarkRules();

    public native boolean editMarkStatus(boolean status, XCError error);

    /**
     * Applies the given mark rules to the car bottom picture; the error object is filled on
     * failure.
     */
    public native boolean markCarBottomPicture(List<OSUMarkRule> ruleEntityList, XCError error);
}
