package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.xcfoundation.XCTime;

/**
 * Write-only vehicle record; fields are set in native code with no getters.
 */
public class OSUVehicleEntity
{
    public native void setVehicleType(OSUVehicleTypeEntity type);
    public native void setVehicleColor(OSUVehicleColorEntity color);
    public native void setVehicleBrand(OSUVehicleBrandEntity brand);
    public native void setPlateLicense(String plateLicense);
    public native void setBeginTime(XCTime time);
    public native void setEndTime(XCTime time);

    public native void setFamilyName(String familyName);
    public native void setGivenName(String givenName);
    public native void setOwnerName(String ownerName);
    public native void setContact(String contact);

    public native void setVehicleGroup(OSUVehicleGroupEntity group);
}
