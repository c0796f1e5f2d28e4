/*
 * Stand-in for a vehicle the app fills in to add: each value goes into its record (ids for the
 * brand, colour, type and group).
 */
package standin;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleGroupEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSUVehicleEntity.class)
public class ShadowOSUVehicleEntity {

    @RealObject
    private OSUVehicleEntity real;

    private void put(String key, String value) {
        StandInServer.get().record(real).addProperty(key, value);
    }

    @Implementation
    protected void setVehicleType(OSUVehicleTypeEntity type) {
        put("type", InvestigationData.id(type));
    }

    @Implementation
    protected void setVehicleColor(OSUVehicleColorEntity color) {
        put("color", InvestigationData.id(color));
    }

    @Implementation
    protected void setVehicleBrand(OSUVehicleBrandEntity brand) {
        put("brand", InvestigationData.id(brand));
    }

    @Implementation
    protected void setPlateLicense(String plateLicense) {
        put("plate", plateLicense);
    }

    @Implementation
    protected void setBeginTime(XCTime time) {
        StandInServer.get().record(real).addProperty("begin", time == null ? null : time.timeStamp);
    }

    @Implementation
    protected void setEndTime(XCTime time) {
        StandInServer.get().record(real).addProperty("end", time == null ? null : time.timeStamp);
    }

    @Implementation
    protected void setFamilyName(String familyName) {
        put("familyName", familyName);
    }

    @Implementation
    protected void setGivenName(String givenName) {
        put("givenName", givenName);
    }

    @Implementation
    protected void setOwnerName(String ownerName) {
        put("owner", ownerName);
    }

    @Implementation
    protected void setContact(String contact) {
        put("contact", contact);
    }

    @Implementation
    protected void setVehicleGroup(OSUVehicleGroupEntity group) {
        put("group", InvestigationData.id(group));
    }
}
