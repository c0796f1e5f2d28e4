package hik.common.os.alarmlog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//报警状态类, 报警处理状态返回
@Retention(RetentionPolicy.SOURCE)
public @interface OSAAlarmState {
    //报警确认
    int ALARM_STATE_ALARM_AFFIRMED = 2;
    //回答报警
    int ALARM_STATE_ANSWER = 5;
    //忽略回答后报警
    int ALARM_STATE_IGNORE_AFTER_ANSWER = 6;
    //忽略回答前报警
    int ALARM_STATE_IGNORE_BEFORE_ANSWER = 7;
}
