package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * Common view of a vehicle pass record, shared by ANPR and car check unit logs.
 */
public interface IOSUVehicleLog
{
    IOSBLogicalResourceEntity getLogicalResource();

    int getType();

    int getCountry();
    OSUVehicleTypeEntity getVehicleType();
    OSUVehicleColorEntity getVehicleColor();
    OSUVehicleBrandEntity getVehicleBrand();
    int getVehicleDirection();
    XCTime getPassTime();

    String getPlateLicense();
    boolean existPlatePicture();
    /**
     * Edits the plate text; the error object is filled when false is returned.
     */
    boolean editPlateLicense(String plateLicense, XCError error);

    String getOwnerName();
    String getContact();

    boolean getMarkStatus();
    /**
     * Sets the mark flag; the error object is filled when false is returned.
     */
    boolean editMarkStatus(boolean status, XCError error);
}
