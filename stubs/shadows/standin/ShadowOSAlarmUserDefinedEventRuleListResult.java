/*
 * Stand-in for a page of custom-event rules of the native library, filled by the rule query
 * stand-in.
 */
package standin;

import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSAlarmUserDefinedEventRuleListResult.class)
public class ShadowOSAlarmUserDefinedEventRuleListResult {

    ArrayList<IOSAlarmUserDefinedEventRuleEntity> rules = new ArrayList<>();
    boolean hasMore;

    @Implementation
    protected ArrayList<IOSAlarmUserDefinedEventRuleEntity> getUserDefinedEventRuleList() {
        return rules;
    }

    @Implementation
    protected boolean hasMore() {
        return hasMore;
    }
}
