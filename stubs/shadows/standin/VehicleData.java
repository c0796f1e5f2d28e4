/*
 * Stand-in for the vehicle part of the native library: the brands, colours, types and groups of
 * vehicles, and the passes (vehicle logs) of the ANPR cameras, from the "investigation" section of
 * stubs/data/server.json. Each object is made once through the bridge the app gave
 * HCMVehicleBusinessSDK.initSDK and tied to its record, so that edits of a pass stay on the server.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.function.Supplier;

final class VehicleData {

    private VehicleData() {
    }

    static <T> T item(String section, String id, String create) {
        JsonObject record = InvestigationData.find(section, id);
        return record == null ? null : StandInServer.get().entity(section + ":" + id, record,
                (Supplier<T>) () -> InvestigationData.create(InvestigationData.vehicleBridge, create));
    }

    static <T> T pass(JsonObject record) {
        return StandInServer.get().entity("vehiclePasses:" + BaseData.str(record, "id"), record,
                (Supplier<T>) () -> InvestigationData.create(InvestigationData.vehicleBridge, "createVehicleLogANPR"));
    }
}
