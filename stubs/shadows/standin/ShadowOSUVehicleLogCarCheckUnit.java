/*
 * Stand-in for a pass of a car check unit (UVSS): its record on the server, as a camera's pass
 * (ShadowOSUVehicleLogANPR); its pictures are the vehicle's body in its colour from the side, its
 * underbody from below and its plate, each a small JPEG; no mark rules are drawn on them.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogCarCheckUnit;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvehiclebusiness.params.OSUMarkRule;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSUVehicleLogCarCheckUnit.class)
public class ShadowOSUVehicleLogCarCheckUnit {

    @RealObject
    private OSUVehicleLogCarCheckUnit real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return (IOSBLogicalResourceEntity) InvestigationData.resource(BaseData.str(record(), "camera"));
    }

    /**
     * A pass of a car check unit.
     */
    @Implementation
    protected int getType() {
        return 1;
    }

    @Implementation
    protected int getCountry() {
        return BaseData.num(record(), "country");
    }

    @Implementation
    protected OSUVehicleTypeEntity getVehicleType() {
        return VehicleData.type(record());
    }

    @Implementation
    protected OSUVehicleColorEntity getVehicleColor() {
        return VehicleData.color(record());
    }

    @Implementation
    protected OSUVehicleBrandEntity getVehicleBrand() {
        return VehicleData.brand(record());
    }

    @Implementation
    protected int getVehicleDirection() {
        return BaseData.num(record(), "direction");
    }

    @Implementation
    protected XCTime getPassTime() {
        return InvestigationData.xcTime(InvestigationData.time(record(), "time"));
    }

    @Implementation
    protected String getPlateLicense() {
        return BaseData.str(record(), "plate");
    }

    @Implementation
    protected boolean editPlateLicense(String plateLicense, XCError error) {
        return VehicleData.editPlate(record(), plateLicense, error);
    }

    @Implementation
    protected boolean existPlatePicture() {
        return true;
    }

    @Implementation
    protected byte[] requestPlatePicture(XCError error) {
        BaseData.ok(error);
        return VehicleData.picture(record(), 0.3f, 0.4f, 0.7f, 0.6f);
    }

    @Implementation
    protected boolean existCarBottomPicture() {
        return true;
    }

    @Implementation
    protected byte[] requestCarBottomPicture(XCError error) {
        BaseData.ok(error);
        return VehicleData.picture(record(), 0.3f, 0.05f, 0.7f, 0.95f);
    }

    @Implementation
    protected boolean existCarBodyPicture() {
        return true;
    }

    @Implementation
    protected byte[] requestCarBodyPicture(XCError error) {
        BaseData.ok(error);
        return VehicleData.picture(record(), 0.1f, 0.3f, 0.9f, 0.7f);
    }

    @Implementation
    protected String getCarBodyPictureName() {
        return BaseData.str(record(), "id") + ".jpg";
    }

    @Implementation
    protected String getOwnerName() {
        return BaseData.str(record(), "owner");
    }

    @Implementation
    protected String getContact() {
        return BaseData.str(record(), "contact");
    }

    @Implementation
    protected boolean getMarkStatus() {
        return BaseData.flag(record(), "mark");
    }

    @Implementation
    protected List<OSUMarkRule> getMarkRules() {
        return new ArrayList<>();
    }

    @Implementation
    protected boolean editMarkStatus(boolean status, XCError error) {
        record().addProperty("mark", status);
        BaseData.ok(error);
        return true;
    }
}
