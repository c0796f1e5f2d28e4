/*
 * Stand-in for the conditions of a vehicle pass search, kept as the app sets them.
 */
package standin;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogParamEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSUVehicleLogParamEntity.class)
public class ShadowOSUVehicleLogParamEntity {

    List<IOSBLogicalResourceEntity> resources;
    XCTime begin;
    XCTime end;
    int country = -1;
    int direction = -1;
    OSUVehicleTypeEntity type;
    OSUVehicleColorEntity color;
    OSUVehicleBrandEntity brand;
    String owner;
    String plate;
    boolean noPlate;
    int mark = -1;
    int searchType;

    @Implementation
    protected void setResources(List<IOSBLogicalResourceEntity> resourceList) {
        resources = resourceList;
    }

    @Implementation
    protected void setBeginTime(XCTime time) {
        begin = time;
    }

    @Implementation
    protected void setEndTime(XCTime time) {
        end = time;
    }

    @Implementation
    protected void setCountry(int country) {
        this.country = country;
    }

    @Implementation
    protected void setVehicleDirectionType(int type) {
        direction = type;
    }

    @Implementation
    protected void setVehicleType(OSUVehicleTypeEntity type) {
        this.type = type;
    }

    @Implementation
    protected void setVehicleColor(OSUVehicleColorEntity color) {
        this.color = color;
    }

    @Implementation
    protected void setVehicleBrand(OSUVehicleBrandEntity brand) {
        this.brand = brand;
    }

    @Implementation
    protected void setOwnerName(String ownerName) {
        owner = ownerName;
    }

    @Implementation
    protected void setPlateLicense(String plateLicense) {
        plate = plateLicense;
    }

    @Implementation
    protected void setNoPlateLicense(boolean noPlateLicense) {
        noPlate = noPlateLicense;
    }

    @Implementation
    protected void setMarkstatus(int status) {
        mark = status;
    }

    @Implementation
    protected void setSearchType(int type) {
        searchType = type;
    }
}
