/*
 * Stand-in for the server's access groups (the "accessGroups" section of stubs/data/server.json:
 * type, doors, members) and for applying them to the devices. Adding a visitor to groups puts the
 * visitor's id among each group's members, the one record of a visitor's groups, which the visitor
 * object reads too. A download goes to the doors of the visitor's groups, one door per status
 * request; an offline door fails, and the undownloaded information counts the failures.
 */
package standin;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACAccessDownloadStatusEntity;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;
import hik.common.os.acsbusiness.domain.OSACAccessGroupService;
import hik.common.os.acsbusiness.domain.OSACAccessUndownloadEntity;
import hik.common.os.acsbusiness.param.OSACAccessGroupListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSACAccessGroupService.class)
public class ShadowOSACAccessGroupService {

    /** @return the access-group object the native side hands out for this record */
    static OSACAccessGroupEntity group(JsonObject record) {
        return StandInServer.get().entity("accessGroup:" + BaseData.str(record, "id"), record,
                () -> (OSACAccessGroupEntity) ShadowHCMAccessControlBusinessSDK.bridge.createOSACAccessGroupEntity());
    }

    private static JsonArray members(JsonObject group) {
        if (!group.has("members")) {
            group.add("members", new JsonArray());
        }
        return group.getAsJsonArray("members");
    }

    private static boolean join(String personId, List<Pair<OSACAccessGroupEntity, XCError>> groups, boolean add) {
        boolean all = true;
        for (Pair<OSACAccessGroupEntity, XCError> pair : groups) {
            JsonObject group = StandInServer.get().record(pair.first);
            if (personId == null || BaseData.find("visitors", personId) == null || !group.has("id")) {
                BaseData.fail(pair.second, 4, "no such visitor or access group");
                all = false;
                continue;
            }
            JsonArray members = members(group);
            members.remove(new com.google.gson.JsonPrimitive(personId));
            if (add) {
                members.add(personId);
            }
            BaseData.ok(pair.second);
        }
        return all;
    }

    @Implementation
    protected static boolean addPersonToAccessGroups(String cardID, ArrayList<Pair<OSACAccessGroupEntity, XCError>> accessGroupEntity) {
        return join(cardID, accessGroupEntity, true);
    }

    @Implementation
    protected static boolean editPersonToAccessGroups(String cardID, ArrayList<Pair<OSACAccessGroupEntity, XCError>> oldDataAddList,
            ArrayList<Pair<OSACAccessGroupEntity, XCError>> newDataAddList) {
        boolean removed = join(cardID, oldDataAddList, false);
        return join(cardID, newDataAddList, true) && removed;
    }

    @Implementation
    protected static OSACAccessGroupListResult requestAccessGroupList(int pageNo, int pageSize, int accessGroup, XCError error) {
        List<OSACAccessGroupEntity> all = new ArrayList<>();
        for (JsonObject group : BaseData.objects(BaseData.section("accessGroups"))) {
            if (BaseData.num(group, "type") == accessGroup) {
                all.add(group(group));
            }
        }
        BaseData.ok(error);
        return new OSACAccessGroupListResult(BaseData.page(all, pageNo, pageSize), all.size());
    }

    /** The download under way: the visitor and the doors done so far. */
    private static JsonObject download() {
        JsonObject data = StandInServer.get().data();
        if (!data.has("accessDownload")) {
            data.add("accessDownload", new JsonObject());
        }
        return data.getAsJsonObject("accessDownload");
    }

    /** @return the access groups among whose members the visitor is: the one record of his groups */
    static List<JsonObject> groupsOf(String visitorId) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject group : BaseData.objects(BaseData.section("accessGroups"))) {
            JsonArray members = group.getAsJsonArray("members");
            if (members != null && members.contains(new com.google.gson.JsonPrimitive(visitorId))) {
                groups.add(group);
            }
        }
        return groups;
    }

    private static List<String> doorsOf(String visitorId) {
        Set<String> doors = new LinkedHashSet<>();
        for (JsonObject group : groupsOf(visitorId)) {
            for (JsonElement door : group.getAsJsonArray("doors")) {
                doors.add(door.getAsString());
            }
        }
        return new ArrayList<>(doors);
    }

    @Implementation
    protected static boolean controlAccessDownload(String active, XCError error) {
        if (BaseData.find("visitors", active) == null) {
            BaseData.fail(error, 4, "no such visitor");
            return false;
        }
        JsonObject download = download();
        download.addProperty("visitor", active);
        download.add("doors", new JsonArray());
        download.add("failed", new JsonArray());
        BaseData.ok(error);
        return true;
    }

    @Implementation
    protected static OSACAccessDownloadStatusEntity requestAccessDownloadSatusInfo(int downloadType, XCError error) {
        JsonObject download = download();
        if (!download.has("visitor")) {
            BaseData.fail(error, 4, "no download under way");
            return null;
        }
        List<String> doors = doorsOf(BaseData.str(download, "visitor"));
        JsonArray done = download.getAsJsonArray("doors");
        if (done.size() < doors.size()) {
            String door = doors.get(done.size());
            done.add(door);
            JsonObject resource = BaseData.findResource(door);
            if (resource == null || !BaseData.flag(resource, "online")) {
                download.getAsJsonArray("failed").add(door);
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("progress", doors.isEmpty() ? 100 : done.size() * 100 / doors.size());
        // 1 while downloading, 0 once every door had its turn
        status.addProperty("status", done.size() < doors.size() ? 1 : 0);
        status.addProperty("undownloaded", download.getAsJsonArray("failed").size() > 0 ? 1 : 0);
        BaseData.ok(error);
        OSACAccessDownloadStatusEntity entity = (OSACAccessDownloadStatusEntity)
                ShadowHCMAccessControlBusinessSDK.bridge.createOSACAccessDownloadStatusEntity();
        StandInServer.get().record(entity).add("status", status);
        return entity;
    }

    @Implementation
    protected static OSACAccessUndownloadEntity requestAccessUnDownloadInfo(String active, int deviceType, XCError error) {
        JsonObject download = download();
        if (!active.equals(BaseData.str(download, "visitor"))) {
            BaseData.fail(error, 4, "no download for this visitor");
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("failed", download.getAsJsonArray("failed").size());
        BaseData.ok(error);
        OSACAccessUndownloadEntity entity = (OSACAccessUndownloadEntity)
                ShadowHCMAccessControlBusinessSDK.bridge.createOSACAccessUndownloadEntity();
        StandInServer.get().record(entity).add("undownload", info);
        return entity;
    }
}
