package hik.business.os.alarmlog.common.alarmpush;

/**
 * Keys and values used when alarm push payloads are parsed and when logout or login-timeout pushes
 * are recognised.
 */
public class AlarmPushConstant {
    public static final String ALARM_PUSH_LOGOUT = "AlarmLogout";
    public static final String ALARM_PUSH_TIMEOUT = "AlarmLoginTimeout";
    public static final String ALARM_EXT = "ext";
    public static final String ALARM_MESSAGE = "message";
    public static final String ALARM_ARGS = "args";
}
