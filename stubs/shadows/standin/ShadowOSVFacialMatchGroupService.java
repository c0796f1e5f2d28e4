package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroupService;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the face match groups (face libraries of the face comparison) of the server, paged
 * from page 1.
 */
@Implements(OSVFacialMatchGroupService.class)
public class ShadowOSVFacialMatchGroupService {

    static OSVFacialMatchGroup group(JsonObject record) {
        return record == null ? null : StandInServer.get().entity("faceMatchGroup:" + BaseData.str(record, "id"), record,
                () -> InvestigationData.create(InvestigationData.videoBridge, "createFacialMatchGroup"));
    }

    /**
     * @return the face match group that holds the person, or null
     */
    static JsonObject groupOf(String personId) {
        for (JsonObject group : InvestigationData.list("faceMatchGroups")) {
            for (com.google.gson.JsonElement person : group.getAsJsonArray("persons")) {
                if (person.getAsString().equals(personId)) {
                    return group;
                }
            }
        }
        return null;
    }

    @Implementation
    protected static OSVFacialMatchGroupResult requestFacialMatchGroupList(int pageIndex, int pageSize, XCError error) {
        List<JsonObject> groups = InvestigationData.list("faceMatchGroups");
        OSVFacialMatchGroupResult result = InvestigationData.create(InvestigationData.videoBridge, "createFacialMatchGroupResult");
        result.totalNum = groups.size();
        result.facialMatchGroupEntities = new ArrayList<>();
        for (JsonObject group : InvestigationData.page(groups, pageIndex, pageSize, 1)) {
            result.facialMatchGroupEntities.add(group(group));
        }
        BaseData.ok(error);
        return result;
    }
}
