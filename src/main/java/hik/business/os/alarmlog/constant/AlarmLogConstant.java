package hik.business.os.alarmlog.constant;

/**
 * 常量定义类
 */

public class AlarmLogConstant {
     /**
     * 业务模块名
     */
    public static final String MODEL_NAME = "b-os-alarmlog";

    /**
     * 手机的 Menu image
     */
    public static final String PHONE_MENU_ALARM_IMAGE = "os_hcm_tab_alarm_selector";
    /**
     * 手机的 Menu key
     */
    public static final String PHONE_MENU_ALARM_NAME = "hcmphone_alarm";
    /**
     * tab 上的图标
     */
    public static final String PHONE_MENU_ALARM_TAB_IMAGE = "os_hcm_tab_alarm_selector";


}
