/*
 * Stand-in for the server's custom-event rules: one page ("pageSize") of the rules; the callers
 * pass the page number in the first argument.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.alarmlog.service.IOSAlarmUserDefinedEventRuleService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(IOSAlarmUserDefinedEventRuleService.class)
public class ShadowIOSAlarmUserDefinedEventRuleService {

    @Implementation
    protected OSAlarmUserDefinedEventRuleListResult requestUserDefinedEventRuleList(int pageIndex, XCError err) {
        List<JsonObject> rules = AlarmData.list("rules");
        int pageSize = AlarmData.section().get("pageSize").getAsInt();
        ArrayList<IOSAlarmUserDefinedEventRuleEntity> page = new ArrayList<>();
        for (JsonObject rule : BaseData.page(rules, pageIndex, pageSize)) {
            page.add(StandInServer.get().entity("alarmRule:" + BaseData.str(rule, "id"), rule,
                    () -> (IOSAlarmUserDefinedEventRuleEntity) AlarmData.factory().createIOSAlarmUserDefinedEventRuleEntity()));
        }
        OSAlarmUserDefinedEventRuleListResult result =
                (OSAlarmUserDefinedEventRuleListResult) AlarmData.factory().createOSAlarmUserDefinedEventRuleListResult();
        ShadowOSAlarmUserDefinedEventRuleListResult shadow = Shadow.extract(result);
        shadow.rules = page;
        shadow.hasMore = rules.size() > pageIndex * pageSize;
        BaseData.ok(err);
        return result;
    }
}
