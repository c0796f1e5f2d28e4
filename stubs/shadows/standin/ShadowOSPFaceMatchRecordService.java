/*
 * Stand-in for the face match records of the server: the captures in the time range whose face is
 * a person of one of the given face match groups, with that person and group; paged from page 1,
 * newest first when the flag (the app's order) is set.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordService;
import hik.common.os.personanalysisbusiness.param.OSPFaceMatchRecordListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSPFaceMatchRecordService.class)
public class ShadowOSPFaceMatchRecordService {

    @Implementation
    protected static OSPFaceMatchRecordListResult requestFaceMatchRecordList(List<OSVFacialMatchGroup> matchFacialGroups,
            XCTime startTime, XCTime endTime, int pageNum, int pageSize, boolean descending, XCError error) {
        List<String> groups = new ArrayList<>();
        for (OSVFacialMatchGroup group : matchFacialGroups) {
            groups.add(InvestigationData.id(group));
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject capture : InvestigationData.list("captures")) {
            JsonObject group = ShadowOSVFacialMatchGroupService.groupOf(BaseData.str(capture, "face"));
            long time = InvestigationData.time(capture, "time");
            if (group != null && groups.contains(BaseData.str(group, "id")) && InvestigationData.within(time, startTime, endTime)) {
                JsonObject record = capture.deepCopy();
                record.addProperty("group", BaseData.str(group, "id"));
                record.addProperty("millis", time);
                matches.add(record);
            }
        }
        matches.sort((a, b) -> Long.compare(a.get("millis").getAsLong(), b.get("millis").getAsLong()) * (descending ? -1 : 1));
        ArrayList<OSPFaceMatchRecordEntity> page = new ArrayList<>();
        for (JsonObject match : InvestigationData.page(matches, pageNum, pageSize, 1)) {
            page.add(InvestigationData.entity(InvestigationData.personBridge, "createFaceMatchRecordEntity", match));
        }
        OSPFaceMatchRecordListResult result = InvestigationData.create(InvestigationData.personBridge, "createFaceMatchRecordListResult");
        InvestigationData.fill(result, "mEntities", page);
        InvestigationData.fill(result, "mTotalNum", matches.size());
        InvestigationData.fill(result, "mHasMore", pageNum * pageSize < matches.size());
        BaseData.ok(error);
        return result;
    }
}
