/*
 * Stand-in for the frequency analysis of the server: a task (kept under "frequencyTasks") counts
 * how often each face was captured by the camera in the time range; its records are the faces, the
 * most frequent first, listed from the given index. The app passes its time type (client time or
 * not) where the face names the daily analysis.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordService;
import hik.common.os.personanalysisbusiness.param.OSPFaceFrequencyRecordListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSPFaceFrequencyRecordService.class)
public class ShadowOSPFaceFrequencyRecordService {

    @Implementation
    protected static String requestFaceFrequencyTaskID(OSVCameraEntity device, XCTime startTime, XCTime endTime,
                                                       boolean clientTime, XCError error) {
        if (device == null || startTime == null || endTime == null || startTime.timeStamp > endTime.timeStamp) {
            BaseData.fail(error, 2, "invalid task");
            return null;
        }
        if (!InvestigationData.block().has("frequencyTasks")) {
            InvestigationData.block().add("frequencyTasks", new JsonArray());
        }
        JsonArray tasks = InvestigationData.block().getAsJsonArray("frequencyTasks");
        JsonObject task = new JsonObject();
        task.addProperty("id", "task-" + (tasks.size() + 1));
        task.addProperty("camera", InvestigationData.id(device));
        task.addProperty("start", startTime.timeStamp);
        task.addProperty("end", endTime.timeStamp);
        task.addProperty("analysed", System.currentTimeMillis());
        tasks.add(task);
        BaseData.ok(error);
        return BaseData.str(task, "id");
    }

    @Implementation
    protected static OSPFaceFrequencyRecordListResult requestFaceFrequencyRecordList(String taskID, OSVCameraEntity device,
            int pageNum, int pageSize, XCError error) {
        JsonObject task = InvestigationData.find("frequencyTasks", taskID);
        if (task == null) {
            BaseData.fail(error, 2, "no such task");
            return null;
        }
        Map<String, JsonObject> byFace = new LinkedHashMap<>();
        for (JsonObject capture : InvestigationData.list("captures")) {
            long time = InvestigationData.time(capture, "time");
            if (!BaseData.str(capture, "camera").equals(BaseData.str(task, "camera"))
                    || time < task.get("start").getAsLong() || time > task.get("end").getAsLong()) {
                continue;
            }
            String face = BaseData.str(capture, "face");
            JsonObject record = byFace.get(face);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("id", taskID + ":" + face);
                record.addProperty("face", face);
                record.addProperty("analysed", task.get("analysed").getAsLong());
                record.add("captures", new JsonArray());
                byFace.put(face, record);
            }
            record.getAsJsonArray("captures").add(BaseData.str(capture, "id"));
            record.addProperty("count", record.getAsJsonArray("captures").size());
        }
        List<JsonObject> records = new ArrayList<>(byFace.values());
        records.sort((a, b) -> BaseData.num(b, "count") - BaseData.num(a, "count"));
        ArrayList<OSPFaceFrequencyRecordEntity> page = new ArrayList<>();
        for (int i = Math.max(pageNum, 0); i < records.size() && i < pageNum + pageSize; i++) {
            page.add(InvestigationData.entity(InvestigationData.personBridge, "createFaceFrequencyRecordEntity", records.get(i)));
        }
        OSPFaceFrequencyRecordListResult result = InvestigationData.create(InvestigationData.personBridge, "createFaceFrequencyRecordListResult");
        InvestigationData.fill(result, "mEntities", page);
        InvestigationData.fill(result, "mTotalNum", records.size());
        InvestigationData.fill(result, "mHasMore", pageNum + pageSize < records.size());
        BaseData.ok(error);
        return result;
    }
}
