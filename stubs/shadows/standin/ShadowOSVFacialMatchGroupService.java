/*
 * Stand-in for the server's face-match groups (the "faceMatchGroups" section of
 * stubs/data/server.json): listed page by page; adding a person to groups puts the person's id in
 * each group's "persons".
 */
package standin;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroupService;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVFacialMatchGroupService.class)
public class ShadowOSVFacialMatchGroupService {

    /** @return the group object the native side hands out for this record */
    static OSVFacialMatchGroup group(JsonObject record) {
        return record == null ? null : StandInServer.get().entity("faceMatchGroup:" + BaseData.str(record, "id"), record,
                () -> (OSVFacialMatchGroup) VideoData.bridge().createFacialMatchGroup());
    }

    /**
     * @return the face match group with this id, or null
     */
    static JsonObject find(String id) {
        for (JsonObject group : BaseData.objects(BaseData.section("faceMatchGroups"))) {
            if (BaseData.str(group, "id").equals(id)) {
                return group;
            }
        }
        return null;
    }

    /**
     * @return the face match group that holds the person, or null
     */
    static JsonObject groupOf(String personId) {
        for (JsonObject group : BaseData.objects(BaseData.section("faceMatchGroups"))) {
            JsonArray persons = group.getAsJsonArray("persons");
            if (persons != null && persons.contains(new JsonPrimitive(personId))) {
                return group;
            }
        }
        return null;
    }

    @Implementation
    protected static OSVFacialMatchGroupResult requestFacialMatchGroupList(int pageIndex, int pageSize, XCError error) {
        List<JsonObject> all = BaseData.objects(BaseData.section("faceMatchGroups"));
        OSVFacialMatchGroupResult result = new OSVFacialMatchGroupResult();
        result.totalNum = all.size();
        result.facialMatchGroupEntities = new ArrayList<>();
        for (JsonObject record : BaseData.page(all, pageIndex, pageSize)) {
            result.facialMatchGroupEntities.add(group(record));
        }
        BaseData.ok(error);
        return result;
    }

    @Implementation
    protected static boolean addFaceMatchGroup(OSBPersonEntity person, List<Pair<OSVFacialMatchGroup, XCError>> groups) {
        String personId = person == null ? null : person.getID();
        boolean all = personId != null;
        for (Pair<OSVFacialMatchGroup, XCError> pair : groups) {
            JsonObject record = StandInServer.get().record(pair.first);
            if (personId == null || !record.has("id")) {
                BaseData.fail(pair.second, 4, "no such person or group");
                all = false;
                continue;
            }
            if (!record.has("persons")) {
                record.add("persons", new JsonArray());
            }
            record.getAsJsonArray("persons").add(personId);
        }
        return all;
    }
}
