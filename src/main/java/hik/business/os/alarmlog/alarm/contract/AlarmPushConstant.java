package hik.business.os.alarmlog.alarm.contract;

/**
 * Intent extra keys and broadcast actions shared by the alarm push flow; changing a value breaks
 * senders and receivers that use the old string.
 */
public class AlarmPushConstant {
    /**
     * 放入intent中的推送报警的id,报警可以有多种类型的报警
     */
    public static final String NOTIFY_ID = "notify_id";
    /**
     * GCM_REGISTER_ID: 注册token
     */
    public static final String GCM_REGISTER_ID = "gcmRegisterID";
    /**
     * The logout and login timeout values are action names handled by the push flow.
     */
    public static final String ALARM_PUSH_LOGOUT = "AlarmLogout";
    public static final String ALARM_PUSH_TIMEOUT = "AlarmLoginTimeout";
    /**
     * Marks an intent as coming from the push service, so the receiver can tell it from one opened
     * in the app.
     */
    public static final String IS_FROM_CLOUDMESSAGE = "is_from_push_service";
    /**
     * 报警列表的图标显示时候，一次点击多个报警，对应的报警Id
     */
    public static final String NOTIFY_ID_LIST = "notify_list";

}
