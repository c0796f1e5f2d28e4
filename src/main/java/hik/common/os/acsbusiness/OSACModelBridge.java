package hik.common.os.acsbusiness;

/**
 * @remark 领域模型工厂JNI提供类
 */

public class OSACModelBridge {
    /**
     * Never null after construction; every create method relies on this without its own check.
     */
    private OSACModelFactory mModelFactory;

    /**
     * Rejects null up front so later native calls cannot hit a null factory.
     */
    public OSACModelBridge(OSACModelFactory modelFactory) throws Exception {
        if (modelFactory == null) {
            // Checked exception, so initSDK callers must handle it.
            throw new Exception("Factory is null!");
        }

        this.mModelFactory = modelFactory;
    }

    /*
     * 通过工厂创建OSACAccessDownloadStatusEntity类
     */
    public Object createOSACAccessDownloadStatusEntity() {
        // Every create method returns Object so native code can call it through one uniform
        // signature; each call yields a new instance, nothing is cached.
        return mModelFactory.createOSACAccessDownloadStatusEntity();
    }

    /*
     *  通过工厂创建OSACAccessGroupEntity类
     */
    public Object createOSACAccessGroupEntity() {
        return mModelFactory.createOSACAccessGroupEntity();
    }

    /*
     *  通过工厂创建OSACAccessGroupListResult类
     */
    public Object createOSACAccessGroupListResult() {
        return mModelFactory.createOSACAccessGroupListResult();
    }

    /*
     * 通过工厂创建OSACAccessUndownloadEntity类
     */
    public Object createOSACAccessUndownloadEntity() {
        return mModelFactory.createOSACAccessUndownloadEntity();
    }

    /*
     *  创建OSACCardSwipeRecordEntity
     */
    public Object createOSACCardSwipeRecordEntity() {
        return mModelFactory.createOSACCardSwipeRecordEntity();
    }

    /*
     *  创建OSACCardSwipeRecordMsgEntity
     */
    public Object createOSACCardSwipeRecordMsgEntity() {
        return mModelFactory.createOSACCardSwipeRecordMsgEntity();
    }

    /*
     *  通过工厂创建OSACCardSwipeRecordResult
     */
    public Object createOSACCardSwipeRecordResult() {
        // Delegates to the factory method whose return type is OSACardSwipeRecordResult; the
        // spelling differs from this method's name.
        return mModelFactory.createOSACCardSwipeRecordResult();
    }

    /*
     *  通过工厂创建OSACCardSwipeRecordService
     */
    public Object createOSACCardSwipeRecordService() {
        return mModelFactory.createOSACCardSwipeRecordService();
    }

    /*
     *  通过工厂创建OSACDoorEntity
     */
    public Object createOSACDoorEntity() {
        return mModelFactory.createOSACDoorEntity();
    }

    /*
     *  通过工厂创建OSACDoorListResult类
     */
    public Object createOSACDoorListResult() {
        return mModelFactory.createOSACDoorListResult();
    }

    /*
     * 通过工厂创建OSACDoorMsgSubscriptionService类
     */
    public Object createOSACDoorMsgSubscriptionService() {
        return mModelFactory.createOSACDoorMsgSubscriptionService();
    }

    /*
     * 通过工厂创建OSACDoorService类
     */
    public Object createOSACDoorService() {
        return mModelFactory.createOSACDoorService();
    }

    /*
     * 通过工厂创建OSACDoorStateChangeMsgEntity
     */
    public Object createOSACDoorStateChangeMsgEntity() {
        // The object returned is an OSACLogicalResourceStateChangeMsgEntity, not a door-specific
        // type.
        return mModelFactory.createOSACDoorStateChangeMsgEntity();
    }

    /*
     * 通过工厂创建OSACElevatorEntity
     */
    public Object createOSACElevatorEntity() {
        return mModelFactory.createOSACElevatorEntity();
    }

    /*
     *  通过工厂创建OSACElevatorListResult类
     */
    public Object createOSACElevatorListResult() {
        return mModelFactory.createOSACElevatorListResult();
    }

    /*
     * 通过工厂创建OSACElevatorService
     */
    public Object createOSACElevatorService() {
        return mModelFactory.createOSACElevatorService();
    }

    /*
     * 通过工厂创建OSACFloorEntity类
     */
    public Object createOSACFloorEntity() {
        return mModelFactory.createOSACFloorEntity();
    }

    /*
     *  通过工厂创建OSACVisitorEntity
     */
    public Object createOSACVisitorEntity() {
        return mModelFactory.createOSACVisitorEntity();
    }

    /*
     * 通过工厂创建OSACVisitorService类
     */
    public Object createOSACVisitorService() {
        return mModelFactory.createOSACVisitorService();
    }
}
