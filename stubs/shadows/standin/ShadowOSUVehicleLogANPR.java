/*
 * Stand-in for a pass of an ANPR camera: its record on the server (plate, owner, brand, colour,
 * type, direction, time, mark); editing the plate or the mark changes the record. Its picture is
 * the vehicle in its colour with the plate at the bottom.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogANPR;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSUVehicleLogANPR.class)
public class ShadowOSUVehicleLogANPR {

    @RealObject
    private OSUVehicleLogANPR real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected boolean existVehiclePicture() {
        return true;
    }

    @Implementation
    protected boolean existPlatePicture() {
        return true;
    }

    @Implementation
    protected byte[] requestVehiclePicture(XCError error) {
        BaseData.ok(error);
        JsonObject color = InvestigationData.find("vehicleColors", BaseData.str(record(), "color"));
        XCRect body = new XCRect();
        body.setLeft(0.15f);
        body.setTop(0.25f);
        body.setRight(0.85f);
        body.setBottom(0.75f);
        return InvestigationData.picture(color == null ? 0x808080 : Integer.parseInt(BaseData.str(color, "rgb").substring(1), 16), body);
    }

    @Implementation
    protected XCRect getPlatePictureROI() {
        XCRect plate = new XCRect();
        plate.setLeft(0.35f);
        plate.setTop(0.6f);
        plate.setRight(0.65f);
        plate.setBottom(0.72f);
        return plate;
    }

    @Implementation
    protected String getVehiclePictureName() {
        return BaseData.str(record(), "id") + ".jpg";
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return (IOSBLogicalResourceEntity) InvestigationData.resource(BaseData.str(record(), "camera"));
    }

    /**
     * A pass of an ANPR camera (the logical resource type of cameras).
     */
    @Implementation
    protected int getType() {
        return 0;
    }

    @Implementation
    protected int getCountry() {
        return BaseData.num(record(), "country");
    }

    @Implementation
    protected OSUVehicleTypeEntity getVehicleType() {
        return VehicleData.item("vehicleTypes", BaseData.str(record(), "type"), "createVehicleTypeEntity");
    }

    @Implementation
    protected OSUVehicleColorEntity getVehicleColor() {
        return VehicleData.item("vehicleColors", BaseData.str(record(), "color"), "createVehicleColorEntity");
    }

    @Implementation
    protected OSUVehicleBrandEntity getVehicleBrand() {
        return VehicleData.item("vehicleBrands", BaseData.str(record(), "brand"), "createVehicleBrandEntity");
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
        if (plateLicense == null || plateLicense.trim().isEmpty()) {
            BaseData.fail(error, 2, "no plate");
            return false;
        }
        record().addProperty("plate", plateLicense);
        BaseData.ok(error);
        return true;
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
    protected boolean editMarkStatus(boolean status, XCError error) {
        record().addProperty("mark", status);
        BaseData.ok(error);
        return true;
    }
}
