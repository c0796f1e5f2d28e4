/*
 * Stand-in for the vehicle part of the native library: the brands, colours, types and groups of
 * vehicles, and the passes (vehicle logs) of the ANPR cameras and car check units, from the
 * "investigation" section of stubs/data/server.json. Each object is made once through the bridge
 * the app gave HCMVehicleBusinessSDK.initSDK and tied to its record, so that edits of a pass stay
 * on the server. What the logs of both kinds share is read here from the pass's record.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;

import java.util.function.Supplier;

final class VehicleData {

    /** The logical resource type of a car check unit. */
    private static final int CAR_CHECK_UNIT = 3;

    private VehicleData() {
    }

    static <T> T item(String section, String id, String create) {
        JsonObject record = InvestigationData.find(section, id);
        return record == null ? null : StandInServer.get().entity(section + ":" + id, record,
                (Supplier<T>) () -> InvestigationData.create(InvestigationData.vehicleBridge, create));
    }

    /**
     * @return the log of the pass: a UVSS log at a car check unit, an ANPR log at a camera
     */
    static <T> T pass(JsonObject record) {
        JsonObject resource = BaseData.findResource(BaseData.str(record, "camera"));
        String create = resource != null && BaseData.num(resource, "type") == CAR_CHECK_UNIT
                ? "createVehicleLogUVSS" : "createVehicleLogANPR";
        return StandInServer.get().entity("vehiclePasses:" + BaseData.str(record, "id"), record,
                (Supplier<T>) () -> InvestigationData.create(InvestigationData.vehicleBridge, create));
    }

    static OSUVehicleTypeEntity type(JsonObject pass) {
        return item("vehicleTypes", BaseData.str(pass, "type"), "createVehicleTypeEntity");
    }

    static OSUVehicleColorEntity color(JsonObject pass) {
        return item("vehicleColors", BaseData.str(pass, "color"), "createVehicleColorEntity");
    }

    static OSUVehicleBrandEntity brand(JsonObject pass) {
        return item("vehicleBrands", BaseData.str(pass, "brand"), "createVehicleBrandEntity");
    }

    /**
     * @return a picture of the vehicle: a rectangle in its colour (grey for none) at these
     * fractions of the picture
     */
    static byte[] picture(JsonObject pass, float left, float top, float right, float bottom) {
        JsonObject color = InvestigationData.find("vehicleColors", BaseData.str(pass, "color"));
        XCRect body = new XCRect();
        body.setLeft(left);
        body.setTop(top);
        body.setRight(right);
        body.setBottom(bottom);
        return InvestigationData.picture(color == null ? 0x808080 : Integer.parseInt(BaseData.str(color, "rgb").substring(1), 16), body);
    }

    static boolean editPlate(JsonObject pass, String plateLicense, XCError error) {
        if (plateLicense == null || plateLicense.trim().isEmpty()) {
            BaseData.fail(error, 2, "no plate");
            return false;
        }
        pass.addProperty("plate", plateLicense);
        BaseData.ok(error);
        return true;
    }
}
