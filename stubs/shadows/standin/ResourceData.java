/*
 * Stand-in for what the resource libraries of the native side (video, access control, alarm
 * device, vehicle, third party) share: every logical resource of a type is a record in an area of
 * stubs/data/server.json (see BaseData); lists of them by area, by name (in one site or all) and
 * among the favourites; the common getters of a resource entity; the linked cameras of a record
 * ("cameras": ids); and a camera's snapshot, a small JPEG of one colour made from the camera.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The getters read the entity's record from StandInServer, and the list methods return raw records
 * that `page` turns into entities through `BaseData.resource`. Errors follow one pattern: code 19
 * for an unknown area or resource, and `DEVICE_UNREACHABLE` with module HCNetSDK for a record that
 * is missing or not flagged online. Reachability comes from that flag alone, with no connection
 * made to any device.
 */
public final class ResourceData {

    /** The device SDK's error for a device that cannot be reached. */
    static final int DEVICE_UNREACHABLE = 7;
    static final String DEVICE_MODULE = "HCNetSDK";

    private ResourceData() {
    }

    static JsonObject record(Object entity) {
        return StandInServer.get().record(entity);
    }

    static String id(Object entity) {
        return BaseData.str(record(entity), "id");
    }

    static String name(Object entity) {
        return BaseData.str(record(entity), "name");
    }

    static boolean online(Object entity) {
        return BaseData.flag(record(entity), "online");
    }

    static int type(Object entity) {
        return BaseData.num(record(entity), "type");
    }

    static OSBAreaEntity area(Object entity) {
        return BaseData.area(BaseData.findArea(BaseData.str(record(entity), "area")));
    }

    static boolean favourite(Object entity) {
        return BaseData.isFavourite(id(entity));
    }

    static boolean setFavourite(Object entity, boolean favourite, XCError error) {
        if (BaseData.findResource(id(entity)) == null) {
            BaseData.fail(error, 19, "no such resource");
            return false;
        }
        BaseData.setFavourite(id(entity), favourite);
        BaseData.ok(error);
        return true;
    }

    static boolean requestInfo(Object entity, XCError error) {
        if (BaseData.findResource(id(entity)) == null) {
            BaseData.fail(error, 19, "no such resource");
            return false;
        }
        BaseData.ok(error);
        return true;
    }

    /**
     * @return whether the record grants this permission: all unless it lists its own ("permissions")
     */
    static boolean permitted(Object entity, int permission) {
        JsonArray permissions = record(entity).getAsJsonArray("permissions");
        return permissions == null || permissions.contains(new JsonPrimitive(permission));
    }

    /**
     * @return whether the device of the resource answers; if not, the error says so
     */
    static boolean reachable(Object entity, XCError error) {
        return reachable(record(entity), error);
    }

    static boolean reachable(JsonObject record, XCError error) {
        if (record == null || !BaseData.flag(record, "online")) {
            error.setErrorCode(DEVICE_UNREACHABLE);
            error.setErrorModule(DEVICE_MODULE);
            error.setErrorDes("cannot connect to the device");
            return false;
        }
        BaseData.ok(error);
        return true;
    }

    /**
     * @return the resources of a type in the area, or null (with the error) for an unknown area
     */
    static List<JsonObject> inArea(OSBAreaEntity area, int type, XCError error) {
        JsonObject record = area == null ? null : BaseData.findArea(area.getID());
        if (record == null) {
            BaseData.fail(error, 19, "no such area");
            return null;
        }
        BaseData.ok(error);
        return BaseData.resourcesOf(record, new int[]{type});
    }

    /**
     * @return the resources of a type whose name holds the keyword, in the site or in all sites
     */
    static List<JsonObject> search(OSBSiteEntity site, int type, String keyword, XCError error) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject siteRecord : BaseData.objects(BaseData.section("sites"))) {
            if (site != null && !BaseData.str(siteRecord, "id").equals(site.getID())) {
                continue;
            }
            for (JsonObject area : BaseData.areasOf(siteRecord)) {
                for (JsonObject resource : BaseData.resourcesOf(area, new int[]{type})) {
                    if (BaseData.contains(BaseData.str(resource, "name"), keyword)) {
                        found.add(resource);
                    }
                }
            }
        }
        BaseData.ok(error);
        return found;
    }

    static List<JsonObject> favourites(int type, XCError error) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : BaseData.section("favourites")) {
            JsonObject resource = BaseData.findResource(id.getAsString());
            if (resource != null && BaseData.num(resource, "type") == type) {
                found.add(resource);
            }
        }
        BaseData.ok(error);
        return found;
    }

    /**
     * @return page {@code pageIndex} of the records as the entities the app's factories made
     */
    @SuppressWarnings("unchecked")
    static <T> ArrayList<T> page(List<JsonObject> records, int pageIndex, int size) {
        ArrayList<T> page = new ArrayList<>();
        if (records != null) {
            for (JsonObject record : BaseData.page(records, pageIndex, size)) {
                page.add((T) BaseData.resource(record));
            }
        }
        return page;
    }

    /**
     * @return the cameras linked to the resource, as the camera entities of the server
     */
    @SuppressWarnings("unchecked")
    static <T> ArrayList<T> cameras(Object entity) {
        ArrayList<T> cameras = new ArrayList<>();
        JsonArray ids = record(entity).getAsJsonArray("cameras");
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject camera = BaseData.findResource(id.getAsString());
                if (camera != null) {
                    cameras.add((T) BaseData.resource(camera));
                }
            }
        }
        return cameras;
    }

    /**
     * Sets a private field of a result object, as the native side fills the result classes that
     * have no setters.
     */
    static <T> T fill(T result, String field, Object value) {
        try {
            Field f = result.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(result, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /**
     * @return a JPEG of the camera's picture: one colour made from its id, null for an offline camera
     */
    static byte[] snapshot(Object camera, int width, int height) {
        if (!online(camera)) {
            return null;
        }
        // The picture is one solid colour, not a camera view. Each channel is 64 plus seven bits
        // of the id's hash, so it lies in 64 to 191, and sizes below 16 are raised to 16.
        Bitmap frame = Bitmap.createBitmap(Math.max(width, 16), Math.max(height, 16), Bitmap.Config.ARGB_8888);
        int hash = id(camera).hashCode();
        frame.eraseColor(Color.rgb(64 + (hash & 0x7f), 64 + ((hash >> 8) & 0x7f), 64 + ((hash >> 16) & 0x7f)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
