package hik.common.os.hcmbasebusiness;

/**
 *  Description:
 *    为原生层包装OSBModelFactory, 以通用的Object返回所创建的对象
 *
 */
public class OSBModelBridge {
    private OSBModelFactory mModelFactory;
    /**
     * 初始化JNI使用的OSBModelBridge <br>
     * @param factory   Java对象工厂
     */
    public OSBModelBridge(OSBModelFactory factory) throws Exception {
        // Rejecting null here means every create method below can call mModelFactory without
        // checking it for null.
        if (factory == null) {
            throw new Exception("factory is null");
        }
        this.mModelFactory = factory;
    }

    /**
     * Each bridge method returns Object so the native side can call one uniform signature.
     * Whatever the factory returns is passed through as it is, including null.
     */
    public Object createXCError() {
        return mModelFactory.createXCError();
    }

    public Object createXCPoint() {
        return mModelFactory.createXCPoint();
    }

    public Object createXCRect() {
        return mModelFactory.createXCRect();
    }

    public Object createXCSize() {
        return mModelFactory.createXCSize();
    }

    public Object createXCTime() {
        return mModelFactory.createXCTime();
    }

    public Object createOSBAreaEntity() {
        return mModelFactory.createOSBAreaEntity();
    }

    public Object createOSBAreaListResult() {
        return mModelFactory.createOSBAreaListResult();
    }

    public Object createOSBAreaService() {
        return mModelFactory.createOSBAreaService();
    }

    public Object createOSBCustomFieldEntity() {
        return mModelFactory.createOSBCustomFieldEntity();
    }

    public Object createOSBCustomField() {
        return mModelFactory.createOSBCustomField();
    }

    public Object createOSBCustomFieldListResult() {
        return mModelFactory.createOSBCustomFieldListResult();
    }

    public Object createOSBCustomFieldPresetValue() {
        return mModelFactory.createOSBCustomFieldPresetValue();
    }

    public Object createOSBCustomFieldService() {
        return mModelFactory.createOSBCustomFieldService();
    }

    public Object createOSBLicenseDetails() {
        return mModelFactory.createOSBLicenseDetails();
    }

    /**
     * The type is forwarded unchanged. A type with no registered delegate gives null, not an
     * exception.
     */
    public Object createOSBLogicalResourceEntity(int type) {
        return mModelFactory.createOSBLogicalResourceEntity(type);
    }

    public Object createOSBLogicalResourceListResult() {
        return mModelFactory.createOSBLogicalResourceListResult();
    }

    public Object createOSBLogicalResourceService() {
        return mModelFactory.createOSBLogicalResourceService();
    }

    /**
     * The message type is forwarded unchanged. A message type with no registered delegate also
     * gives null here.
     */
    public Object createOSBMessageEntity(int type) {
        return mModelFactory.createOSBMessageEntity(type);
    }

    public Object createOSBMessageSubscriptionService() {
        return mModelFactory.createOSBMessageSubscriptionService();
    }

    public Object createOSBPersonEntity() {
        return mModelFactory.createOSBPersonEntity();
    }

    public Object createOSBPersonGroupEntity() {
        return mModelFactory.createOSBPersonGroupEntity();
    }

    public Object createOSBPersonGroupListResult() {
        return mModelFactory.createOSBPersonGroupListResult();
    }

    public Object createOSBPersonGroupService() {
        return mModelFactory.createOSBPersonGroupService();
    }

    public Object createOSBPersonListResult() {
        return mModelFactory.createOSBPersonListResult();
    }

    public Object createOSBPersonService() {
        return mModelFactory.createOSBPersonService();
    }

    public Object createOSBSessionInfo() {
        return mModelFactory.createOSBSessionInfo();
    }

    public Object createOSBSiteEntity() {
        return mModelFactory.createOSBSiteEntity();
    }

    public Object createOSBSiteListResult() {
        return mModelFactory.createOSBSiteListResult();
    }

    public Object createOSBSiteService() {
        return mModelFactory.createOSBSiteService();
    }

    public Object createOSBUserEntity() {
        return mModelFactory.createOSBUserEntity();
    }

    public Object createOSBViewEntity() {
        return mModelFactory.createOSBViewEntity();
    }

    public Object createOSBViewItemEntity() {
        return mModelFactory.createOSBViewItemEntity();
    }

    public Object createOSBViewListResult() {
        return mModelFactory.createOSBViewListResult();
    }

    public Object createOSBViewService() {
        return mModelFactory.createOSBViewService();
    }
}
