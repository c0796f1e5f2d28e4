package hik.business.os.alarmlog.alarm.contract;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 报警列表显示时对应的确认状态
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AlarmAffirmedStatus {
    int ALARM_AFFIRMED_NO = 0;
    int ALARM_AFFIRMED_YES = 1;
    /**
     * ALARM_AFFIRMED_ALL means no filter by acknowledge state, and sits apart from the 0/1 states.
     */
    int ALARM_AFFIRMED_ALL = -1;
}
