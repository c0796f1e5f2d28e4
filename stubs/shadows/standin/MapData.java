/*
 * Stand-in for the map side of the server: the e-maps of each site (the "emaps" section of
 * stubs/data/server.json) with the resources placed on them as hot spots (by resource id), their
 * hot zones (a link to another e-map) and their labels. Objects reach the app as the native map
 * library hands them over: made once through the ModelOSMBridge given to init, then reused.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.ModelOSMBridge;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every map object is looked up in StandInServer under its kind and id (emap:, hotSpot:,
 * hotZones:, labels:), so asking again returns the same object made through `bridge()`, which
 * throws until `bridge` is set. A hot spot is only the resource id with map type and site. The
 * record found by `element(kind, id)` is changed in place to carry its e-map's id.
 */
public final class MapData {

    static ModelOSMBridge bridge;

    private MapData() {
    }

    static ModelOSMBridge bridge() {
        if (bridge == null) {
            throw new IllegalStateException("HCMMapBusinessSDK.initSDK was not called");
        }
        return bridge;
    }

    static List<JsonObject> emaps() {
        return BaseData.objects(BaseData.section("emaps"));
    }

    /** @return the site the map lies in: the given one, or the local site for none */
    static String siteId(OSBSiteEntity site) {
        if (site != null) {
            return site.getID();
        }
        for (JsonObject record : BaseData.objects(BaseData.section("sites"))) {
            if (!BaseData.flag(record, "remote")) {
                return BaseData.str(record, "id");
            }
        }
        return null;
    }

    static OSMEmapEntity emap(JsonObject record) {
        return record == null ? null : StandInServer.get().entity("emap:" + BaseData.str(record, "id"), record,
                () -> (OSMEmapEntity) bridge().createEmapEntity());
    }

    /** @return the e-maps that hold the resource */
    static ArrayList<OSMEmapEntity> holding(String resourceId) {
        ArrayList<OSMEmapEntity> found = new ArrayList<>();
        for (JsonObject emap : emaps()) {
            JsonArray hotSpots = emap.getAsJsonArray("hotSpots");
            if (hotSpots != null && hotSpots.contains(new com.google.gson.JsonPrimitive(resourceId))) {
                found.add(emap(emap));
            }
        }
        return found;
    }

    /** @return the record of the map element of this kind ("hotZones", "labels") with the id */
    static JsonObject element(String kind, String id) {
        for (JsonObject emap : emaps()) {
            for (JsonElement element : emap.has(kind) ? emap.getAsJsonArray(kind) : new JsonArray()) {
                if (BaseData.str(element.getAsJsonObject(), "id").equals(id)) {
                    JsonObject found = element.getAsJsonObject();
                    found.addProperty("emap", BaseData.str(emap, "id"));
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * @return the object for an element the app names by id; one unknown to the server gets an
     * empty record with that id, and its request for information fails
     */
    static <T> T element(String kind, OSBSiteEntity site, String id, int mapType, java.util.function.Supplier<Object> create) {
        JsonObject record = element(kind, id);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", id);
        }
        record.addProperty("mapType", mapType);
        record.addProperty("site", siteId(site));
        @SuppressWarnings("unchecked")
        T entity = (T) StandInServer.get().entity(kind + ":" + id, record, create);
        return entity;
    }

    static OSMMapHotSpotEntity hotSpot(OSBSiteEntity site, String resourceId, int mapType) {
        JsonObject record = new JsonObject();
        record.addProperty("id", resourceId);
        record.addProperty("mapType", mapType);
        record.addProperty("site", siteId(site));
        return StandInServer.get().entity("hotSpot:" + resourceId, record, () -> (OSMMapHotSpotEntity) bridge().createMapHotSpotEntity());
    }

    static OSMMapHotZoneEntity hotZone(OSBSiteEntity site, String id, int mapType) {
        return element("hotZones", site, id, mapType, () -> bridge().createMapHotZoneEntity());
    }

    static OSMMapLabelEntity label(OSBSiteEntity site, String id, int mapType) {
        return element("labels", site, id, mapType, () -> bridge().createMapLabelEntity());
    }
}
