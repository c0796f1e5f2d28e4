package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * Search filter for getVehicleLogList; all fields are set in native code.
 */
public class OSUVehicleLogParamEntity
{
    public native void setResources(List<IOSBLogicalResourceEntity> resourceList);

    public native void setBeginTime(XCTime time);

    public native void setEndTime(XCTime time);

    public native void setCountry(int country);

    public native void setVehicleDirectionType(int type);

    public native void setVehicleType(OSUVehicleTypeEntity type);

    public native void setVehicleColor(OSUVehicleColorEntity color);

    public native void setVehicleBrand(OSUVehicleBrandEntity brand);

    public native void setOwnerName(String ownerName);

    public native void setPlateLicense(String plateLicense);

    /**
     * Filters for records with no plate.
     */
    public native void setNoPlateLicense(boolean noPlateLicense);

    public native void setMarkstatus(int status);

    public native void setSearchType(int type);
}
