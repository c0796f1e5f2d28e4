/*
 * Stand-in for the server side of the base business library (libHCMSDK): sites, their areas and
 * the logical resources of each area, views, favourites, persons, person groups and custom fields,
 * read from their sections of stubs/data/server.json. Objects reach the app as the native library
 * hands them over: made once through the OSBModelBridge given to init (so through the app's own
 * model factories) and then reused, each tied to its record.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.OSBModelBridge;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

public final class BaseData {

    /** Section key of each resource type in an area, indexed by OSBLogicalResourceType. */
    private static final String[] RESOURCE_KEYS = {
            "cameras", "alarmInputs", "doors", "carCheckUnits", "radars", "elevators", "thirdParties"};

    static OSBModelBridge bridge;

    private BaseData() {
    }

    /**
     * @return the bridge the app gave HCMBaseBusinessSDK.initSDK; other stand-ins build their base
     * entities through it too
     */
    public static OSBModelBridge bridge() {
        if (bridge == null) {
            throw new IllegalStateException("HCMBaseBusinessSDK.initSDK was not called");
        }
        return bridge;
    }

    static JsonArray section(String name) {
        JsonElement element = StandInServer.get().data().get(name);
        if (element == null) {
            element = new JsonArray();
            StandInServer.get().data().add(name, element);
        }
        return element.getAsJsonArray();
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    static String str(JsonObject record, String key) {
        JsonElement element = record.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static int num(JsonObject record, String key) {
        JsonElement element = record.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    static boolean flag(JsonObject record, String key) {
        JsonElement element = record.get(key);
        return element != null && !element.isJsonNull() && element.getAsBoolean();
    }

    static boolean contains(String text, String keyword) {
        return keyword == null || keyword.isEmpty()
                || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }

    /**
     * @return page {@code pageIndex} (1 for the first) of {@code size} items
     */
    static <T> ArrayList<T> page(List<T> all, int pageIndex, int size) {
        ArrayList<T> page = new ArrayList<>();
        int from = Math.max(pageIndex - 1, 0) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    static void ok(XCError error) {
        if (error != null) {
            error.setErrorCode(0);
        }
    }

    static void fail(XCError error, int code, String des) {
        if (error != null) {
            error.setErrorCode(code);
            error.setErrorModule("HCMBaseBusiness");
            error.setErrorDes(des);
        }
    }

    // ---- sites and areas

    static OSBSiteEntity site(JsonObject record) {
        return record == null ? null : StandInServer.get().entity("site:" + str(record, "id"), record,
                () -> (OSBSiteEntity) bridge().createOSBSiteEntity());
    }

    static OSBAreaEntity area(JsonObject record) {
        return record == null ? null : StandInServer.get().entity("area:" + str(record, "id"), record,
                () -> (OSBAreaEntity) bridge().createOSBAreaEntity());
    }

    static JsonObject findSite(String id) {
        for (JsonObject site : objects(section("sites"))) {
            if (str(site, "id").equals(id)) {
                return site;
            }
        }
        return null;
    }

    static List<JsonObject> areasOf(JsonObject site) {
        return objects(site.getAsJsonArray("areas"));
    }

    static JsonObject siteOfArea(String areaId) {
        for (JsonObject site : objects(section("sites"))) {
            for (JsonObject area : areasOf(site)) {
                if (str(area, "id").equals(areaId)) {
                    return site;
                }
            }
        }
        return null;
    }

    static JsonObject findArea(String areaId) {
        JsonObject site = areaId == null ? null : siteOfArea(areaId);
        if (site != null) {
            for (JsonObject area : areasOf(site)) {
                if (str(area, "id").equals(areaId)) {
                    return area;
                }
            }
        }
        return null;
    }

    /**
     * @return the areas under {@code parentId} in the site (the root area for a null parent)
     */
    static List<JsonObject> childAreas(JsonObject site, String parentId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject area : areasOf(site)) {
            String parent = str(area, "parent");
            if (parentId == null ? parent == null : parentId.equals(parent)) {
                children.add(area);
            }
        }
        return children;
    }

    static JsonObject rootArea(JsonObject site) {
        List<JsonObject> roots = childAreas(site, null);
        return roots.isEmpty() ? null : roots.get(0);
    }

    // ---- logical resources

    /**
     * @return the resource with this id, with its type stored under "type"
     */
    static JsonObject findResource(String id) {
        for (JsonObject site : objects(section("sites"))) {
            for (JsonObject area : areasOf(site)) {
                for (JsonObject resource : resourcesOf(area, null)) {
                    if (str(resource, "id").equals(id)) {
                        return resource;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return the resources of the area whose type is in {@code types} (all types for null), each
     * marked with its type and area
     */
    static List<JsonObject> resourcesOf(JsonObject area, int[] types) {
        List<JsonObject> list = new ArrayList<>();
        for (int type = 0; type < RESOURCE_KEYS.length; type++) {
            if (!hasType(types, type)) {
                continue;
            }
            for (JsonObject resource : objects(area.getAsJsonArray(RESOURCE_KEYS[type]))) {
                resource.addProperty("type", type);
                resource.addProperty("area", str(area, "id"));
                list.add(resource);
            }
        }
        return list;
    }

    static boolean hasType(int[] types, int type) {
        if (types == null) {
            return true;
        }
        for (int t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the object the app's factory made for this resource (null when no factory is
     * registered for its type, as with the native library)
     */
    static IOSBLogicalResourceEntity resource(JsonObject record) {
        IOSBLogicalResourceEntity entity = StandInServer.get().entity("resource:" + str(record, "id"),
                record, () -> (IOSBLogicalResourceEntity) bridge().createOSBLogicalResourceEntity(num(record, "type")));
        return entity;
    }

    public static boolean isFavourite(String resourceId) {
        for (JsonElement id : section("favourites")) {
            if (id.getAsString().equals(resourceId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the resource to the user's favourites or removes it.
     */
    public static void setFavourite(String resourceId, boolean favourite) {
        JsonArray favourites = section("favourites");
        for (int i = favourites.size() - 1; i >= 0; i--) {
            if (favourites.get(i).getAsString().equals(resourceId)) {
                favourites.remove(i);
            }
        }
        if (favourite) {
            favourites.add(resourceId);
        }
    }

    // ---- views, persons, groups, custom fields

    static OSBViewEntity view(JsonObject record) {
        return StandInServer.get().entity("view:" + str(record, "id"), record,
                () -> (OSBViewEntity) bridge().createOSBViewEntity());
    }

    static OSBPersonEntity person(JsonObject record) {
        return StandInServer.get().entity("person:" + str(record, "id"), record,
                () -> (OSBPersonEntity) bridge().createOSBPersonEntity());
    }

    static OSBPersonGroupEntity group(JsonObject record) {
        return record == null ? null : StandInServer.get().entity("group:" + str(record, "id"), record,
                () -> (OSBPersonGroupEntity) bridge().createOSBPersonGroupEntity());
    }

    static JsonObject find(String section, String id) {
        for (JsonObject record : objects(section(section))) {
            if (str(record, "id").equals(id)) {
                return record;
            }
        }
        return null;
    }

    /**
     * @return the custom field as seen on one person (its value is that person's), or the field
     * itself for a null person
     */
    static OSBCustomFieldEntity customField(JsonObject field, JsonObject person) {
        String key = "field:" + str(field, "id") + (person == null ? "" : ":" + str(person, "id"));
        JsonObject record = field.deepCopy();
        if (person != null && person.has("fields")) {
            record.add("value", person.getAsJsonObject("fields").get(str(field, "id")));
        }
        return StandInServer.get().entity(key, record,
                () -> (OSBCustomFieldEntity) bridge().createOSBCustomFieldEntity());
    }
}
