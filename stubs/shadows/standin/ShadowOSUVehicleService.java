/*
 * Stand-in for the vehicle lists of the server (brands, types, colours, groups) and for adding a
 * vehicle to a group: a vehicle needs a plate that no vehicle of the server has yet.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleService;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleBrandResult;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleColorResult;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleGroupEntityListResult;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleTypeResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSUVehicleService.class)
public class ShadowOSUVehicleService {

    /** The error of a plate that the server already holds. */
    static final int PLATE_EXISTS = 1536;

    private static <T> T list(String section, String create, String resultCreate, String field, XCError error) {
        ArrayList<Object> items = new ArrayList<>();
        for (JsonObject record : InvestigationData.list(section)) {
            items.add(VehicleData.item(section, BaseData.str(record, "id"), create));
        }
        T result = InvestigationData.create(InvestigationData.vehicleBridge, resultCreate);
        InvestigationData.fill(result, field, items);
        InvestigationData.fill(result, "mTotalNum", items.size());
        BaseData.ok(error);
        return result;
    }

    @Implementation
    protected static OSUVehicleBrandResult requestVehicleBrandList(XCError error) {
        return list("vehicleBrands", "createVehicleBrandEntity", "createVehicleBrandListResult", "mVehicleBrands", error);
    }

    @Implementation
    protected static OSUVehicleTypeResult requestVehicleTypeList(XCError error) {
        return list("vehicleTypes", "createVehicleTypeEntity", "createVehicleTypeListResult", "mVehicleTypes", error);
    }

    @Implementation
    protected static OSUVehicleColorResult requestVehicleColorList(XCError error) {
        return list("vehicleColors", "createVehicleColorEntity", "createVehicleColorListResult", "mVehicleColors", error);
    }

    @Implementation
    protected static OSUVehicleGroupEntityListResult requestVehicleGroupList(XCError error) {
        return list("vehicleGroups", "createVehicleGroupEntity", "createVehicleGroupListResult", "mVehicleGroups", error);
    }

    @Implementation
    protected static boolean addVehicle(OSUVehicleEntity vehicleEntity, XCError error) {
        JsonObject vehicle = StandInServer.get().record(vehicleEntity);
        String plate = BaseData.str(vehicle, "plate");
        if (plate == null || plate.trim().isEmpty()) {
            BaseData.fail(error, 2, "no plate");
            return false;
        }
        for (JsonObject other : InvestigationData.list("vehicles")) {
            if (plate.equalsIgnoreCase(BaseData.str(other, "plate"))) {
                BaseData.fail(error, PLATE_EXISTS, "the plate exists");
                return false;
            }
        }
        InvestigationData.block().getAsJsonArray("vehicles").add(vehicle.deepCopy());
        BaseData.ok(error);
        return true;
    }
}
