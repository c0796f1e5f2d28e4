/*
 * Stand-in for the alarm queries of the server. The list holds the alarms that occurred in the
 * time range (both ends included) and match the filters, newest first, one page of "pageSize":
 * the caller asks for the next page by ending the range at the last alarm it has. The arguments
 * are used as the callers pass them: mark and acknowledge states as -1 (any), 1 or 0; priority and
 * category only when the server handed them out; the sources by type and id.
 */
package standin;

import android.util.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.param.AlarmSourceInfo;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(IOSAlarmLogService.class)
public class ShadowIOSAlarmLogService {

    @Implementation
    protected OSAlarmLogListResult requestAlarmLogList(int pageNo, XCTime startReportTime, XCTime endReportTime,
            int markState, int acknowledgeState, OSAlarmPriority priority, OSAlarmCategory category,
            List<AlarmSourceInfo> sources, int timeZoneMode, XCError err) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject alarm : AlarmData.list("alarms")) {
            long time = AlarmData.occurTime(alarm).timeStamp;
            if (time >= startReportTime.timeStamp && time <= endReportTime.timeStamp
                    && state(markState, BaseData.flag(alarm, "marked"))
                    && state(acknowledgeState, BaseData.flag(alarm, "acknowledged"))
                    && chosen(priority, "level", alarm, "priority") && chosen(category, "number", alarm, "category")
                    && fromSources(alarm, sources)) {
                found.add(alarm);
            }
        }
        found.sort((a, b) -> Long.compare(AlarmData.occurTime(b).timeStamp, AlarmData.occurTime(a).timeStamp));
        int pageSize = AlarmData.section().get("pageSize").getAsInt();
        ArrayList<IOSAlarmLogEntity> page = new ArrayList<>();
        for (JsonObject alarm : BaseData.page(found, pageNo, pageSize)) {
            page.add(AlarmData.alarm(alarm));
        }
        OSAlarmLogListResult result = (OSAlarmLogListResult) AlarmData.factory().createOSAlarmLogListResult();
        ShadowOSAlarmLogListResult shadow = Shadow.extract(result);
        shadow.alarms = page;
        shadow.hasMore = found.size() > pageNo * pageSize;
        BaseData.ok(err);
        return result;
    }

    private static boolean state(int wanted, boolean state) {
        return wanted == -1 || (wanted == 1) == state;
    }

    private static boolean chosen(Object filter, String key, JsonObject alarm, String field) {
        JsonElement value = AlarmData.chosen(filter, key);
        return value == null || value.getAsInt() == BaseData.num(alarm, field);
    }

    private static boolean fromSources(JsonObject alarm, List<AlarmSourceInfo> sources) {
        if (sources == null || sources.isEmpty()) {
            return true;
        }
        for (AlarmSourceInfo source : sources) {
            if (source.mEventSourceType == BaseData.num(alarm, "sourceType") && source.mSourceIDs != null
                    && Arrays.asList(source.mSourceIDs.split(",")).contains(BaseData.str(alarm, "sourceId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The alarm of a push: {"alert":{"body":"&lt;alarm id&gt;,...","loc-key":...}}.
     */
    @Implementation
    protected IOSAlarmLogEntity requestAlarmLogEntity(String push, XCError err) {
        String body = JsonParser.parseString(push).getAsJsonObject().getAsJsonObject("alert").get("body").getAsString();
        JsonObject alarm = AlarmData.find("alarms", "id", body.split("[,|]")[0]);
        if (alarm == null) {
            AlarmData.fail(err, AlarmData.NOT_EXIST, "no such alarm");
            return null;
        }
        BaseData.ok(err);
        return AlarmData.alarm(alarm);
    }

    @Implementation
    protected List<OSAlarmPriority> requestAlarmPriorityList(XCError err) {
        List<OSAlarmPriority> priorities = new ArrayList<>();
        for (JsonObject record : AlarmData.list("priorities")) {
            priorities.add(AlarmData.priority(BaseData.num(record, "level")));
        }
        BaseData.ok(err);
        return priorities;
    }

    @Implementation
    protected List<OSAlarmCategory> requestAlarmCategoryList(XCError err) {
        List<OSAlarmCategory> categories = new ArrayList<>();
        for (JsonObject record : AlarmData.list("categories")) {
            categories.add(AlarmData.category(BaseData.num(record, "number")));
        }
        BaseData.ok(err);
        return categories;
    }

    /**
     * Acknowledges each alarm that is still unacknowledged; each pair carries that alarm's error.
     */
    @Implementation
    protected ArrayList<Pair<IOSAlarmLogEntity, XCError>> affirmAlarms(ArrayList<IOSAlarmLogEntity> alarms,
            OSAlarmPriority priority, OSAlarmCategory category, String remark, XCError err) {
        ArrayList<Pair<IOSAlarmLogEntity, XCError>> results = new ArrayList<>();
        for (IOSAlarmLogEntity alarm : alarms) {
            XCError error = new XCError();
            AlarmData.affirm(ShadowIOSAlarmLogEntity.recordOf(alarm), priority, category, remark, error);
            results.add(new Pair<>(alarm, error));
        }
        BaseData.ok(err);
        return results;
    }
}
