package hik.common.os.hcmbasebusiness.domain;

/**
 * 域模型和域服务实例化工厂类
 */
public class OSBFactory {
    /**
     * 创建站点信息Entity事例
     *
     * @param siteId 站点ID
     * @return 站点信息Entity实例
     */
    public static native OSBSiteEntity createSiteEntity(String siteId);

    /**
     * 创建区域信息Entity事例
     *
     * @param areaId 区域ID
     * @return 区域信息Entity实例
     */
    public static native OSBAreaEntity createAreaEntity(String areaId);

    /**
     * 创建视图信息Entity事例
     *
     * @param viewId 视图ID
     * @return 视图信息Entity实例
     */
    public static native OSBViewEntity createViewEntity(String viewId);

    /**
     * 创建视图项信息Entity事例
     *
     * @return 视图项信息Entity实例
     */
    public static native OSBViewItemEntity createViewItemEntity();

    /**
     * 创建自定义字段信息Entity实例
     *
     * @param customFieldId 自定义字段ID
     * @return 自定义字段信息Entity实例
     */
    public static native OSBCustomFieldEntity createCustomFieldEntity(String customFieldId);

    /**
     * 创建自定义字段服务类
     *
     * @return 自定义字段信息Service实例
     */
    public static native OSBCustomFieldService createCustomFieldService();

    /**
     * 创建人员信息Entity实例
     *
     * @param personId 人员ID
     * @return 人员信息Entity实例
     */
    public static native OSBPersonEntity createPersonEntity(String personId);

    /**
     * 创建人员组信息Entity实例
     *
     * @return 人员组信息Entity实例
     */
    public static native OSBPersonGroupEntity createPersonGroupEntity();

    /**
     * 创建人员服务类
     *
     * @return 人员信息Service实例
     */
    public static native OSBPersonService createPersonService();

    /**
     * 创建人员组服务类
     *
     * @return 人员组信息Service实例
     */
    public static native OSBPersonGroupService createPersonGroupService();

    /**
     * 创建当前用户信息Entity事例
     *
     * @param userId        用户ID
     * @param userType      用户类型
     * @param userName      用户名
     * @param password      密码
     * @param familyName    用户姓氏，用于显示
     * @param givenName     用户名字，用于显示
     * @param timeZoneIndex 用户时区，用于显示时间
     * @return 当前用户信息Entity实例
     */
    public static native OSBUserEntity createUserEntity(int userId, int userType, String userName, String password, String familyName, String givenName, int timeZoneIndex);

    /**
     * 创建站点服务类
     *
     * @return 站点服务
     */
    public static native OSBSiteService createSiteService();

    /**
     * 创建区域服务类
     *
     * @return 区域服务
     */
    public static native OSBAreaService createAreaService();

    /**
     * 创建视图服务类
     *
     * @return 视图服务
     */
    public static native OSBViewService createViewService();

    /**
     * 创建逻辑资源服务类
     *
     * @return 逻辑资源服务
     */
    public static native OSBLogicalResourceService createLogicalResourceService();

    /**
     * 创建消息订阅服务类
     *
     * @return 消息订阅服务
     */
    public static native OSBMessageSubscriptionService createMessageSubscriptionService();

}
