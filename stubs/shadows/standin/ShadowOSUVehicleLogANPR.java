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
        return VehicleData.picture(record(), 0.15f, 0.25f, 0.85f, 0.75f);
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
