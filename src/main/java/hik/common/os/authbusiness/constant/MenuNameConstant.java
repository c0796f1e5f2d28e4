package hik.common.os.authbusiness.constant;

/**
 * 平台菜单名称常量.
 */
public class MenuNameConstant {
    /**
     * 手机-视图.
     */
    public static final String MENU_HCP_VIEW_NAME = "hcpphone_view";
    /**
     * 手机-人员.
     */
    public static final String MENU_HCP_PERSON_NAME = "hcpphone_person";
    /**
     * 手机-资源.
     */
    public static final String MENU_HCP_LOGICALRESOURCE_NAME = "hcpphone_resource";
    /**
     * 手机-回放.
     */
    public static final String MENU_HCP_VIDEO_ANALYSIS_NAME = "hcpphone_videoanalysis";
    /**
     * 手机-检索.
     */
    public static final String MENU_HCP_INVESTIGATION_NAME = "hcpphone_invertigation";
    /**
     * 手机-报警.
     */
    public static final String MENU_HCM_ALARM_NAME = "hcmphone_alarm";
    /**
     * 手机-门禁人员.
     */
    public static final String MENU_ACS_PERSON_NAME = "acsphone_person";
    /**
     * 手机-门禁逻辑资源.
     */
    public static final String MENU_ACS_LOGICALRESOURCE_NAME = "acsphone_resource";

    /**
     * 平板-视图.
     */
    public static final String MENU_HD_HCP_VIEW_NAME = "hcppad_view";
    /**
     * 平板-人员.
     */
    public static final String MENU_HD_HCP_PERSON_NAME = "hcppad_person";
    /**
     * 平板-资源.
     */
    public static final String MENU_HD_HCP_LOGICALRESOURCE_NAME = "hcppad_resource";
    /**
     * 平板-回放.
     */
    public static final String MENU_HD_HCP_VIDEOANALYSIS_NAME = "hcppad_videoanalysis";
    /**
     * 平板-检索.
     */
    public static final String MENU_HD_HCP_INVERTIGATION_NAME = "hcppad_invertigation";
    /**
     * 平板-门禁门禁人员.
     */
    public static final String MENU_HD_ACS_PERSON_NAME = "acspad_person";
    /**
     * 平板-门禁逻辑资源.
     */
    public static final String MENU_HD_ACS_LOGICALRESOURCE_NAME = "acspad_resource";
    /**
     * 平板-门禁检索.
     */
    public static final String MENU_HD_ACS_INVERTIGATION_NAME = "acspad_invertigation";
    /**
     * 平板-门禁进出记录.
     */
    public static final String MENU_HD_ACS_ACCESSRECORD_NAME = "acspad_accessrecord";
    /**
     * 平板-报警.
     */
    public static final String MENU_HD_HCM_ALARM_NAME = "hcmpad_alarm";
}
