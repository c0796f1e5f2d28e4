package hik.common.os.acsbusiness;

import hik.common.os.acsbusiness.domain.OSACAccessDownloadStatusEntity;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;
import hik.common.os.acsbusiness.domain.OSACAccessUndownloadEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordService;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACDoorMsgSubscriptionService;
import hik.common.os.acsbusiness.domain.OSACDoorService;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorService;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.acsbusiness.domain.OSACVisitorService;
import hik.common.os.acsbusiness.param.OSACAccessGroupListResult;
import hik.common.os.acsbusiness.param.OSACDoorListResult;
import hik.common.os.acsbusiness.param.OSACElevatorListResult;
import hik.common.os.acsbusiness.param.OSACardSwipeRecordResult;
import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

/**
 * @remark SDK领域模型工厂类，默认实现，注册到行业SDK中
 */

public class OSACModelFactory implements OSBModelFactory.IOSBFactoryDelegate {
    /**
     * Maps a logical resource type code to an entity; only 2 and 5 are handled.
     */
    @Override
    public IOSBLogicalResourceEntity createLogicalResource(int type) {
        IOSBLogicalResourceEntity result = null;
        // Any other code, including 0 or negatives, falls to default and yields null, so callers
        // must null-check.
        switch (type) {
            case 2: // 门
                // OSACDoorEntity is returned as IOSBLogicalResourceEntity, so it must keep
                // implementing that interface.
                result = createOSACDoorEntity();
                break;
            case 5: // 电梯
                // Same requirement applies to OSACElevatorEntity.
                result = createOSACElevatorEntity();
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Maps a message type code to an entity; only 3 and 4 are handled.
     */
    @Override
    public IOSBMessageEntity createMessageEntity(int type) {
        IOSBMessageEntity result = null;
        // Unknown codes return null rather than throwing.
        switch (type) {
            case 3: { // 刷卡记录消息
                result = createOSACCardSwipeRecordMsgEntity();
            }
            // The break sits after the block; removing it would fall through and replace the
            // result with a state-change entity.
            break;
            case 4: { // 逻辑资源状态变化消息
                // Despite the method name, this yields the general logical resource state-change
                // entity.
                result = createOSACDoorStateChangeMsgEntity();
            }
            break;
            default:
                break;
        }

        return result;
    }

    /*
     * 通过工厂创建OSACAccessDownloadStatusEntity类
     */
    public OSACAccessDownloadStatusEntity createOSACAccessDownloadStatusEntity() {
        // Each factory method builds a fresh instance on every call; none is shared or cached.
        return new OSACAccessDownloadStatusEntity();
    }

    /*
     *  通过工厂创建OSACAccessGroupEntity类
     */
    public OSACAccessGroupEntity createOSACAccessGroupEntity() {
        return new OSACAccessGroupEntity();
    }

    /*
     *  通过工厂创建OSACAccessGroupListResult类
     */
    public OSACAccessGroupListResult createOSACAccessGroupListResult() {
        return new OSACAccessGroupListResult();
    }

    /*
     * 通过工厂创建OSACAccessUndownloadEntity类
     */
    public OSACAccessUndownloadEntity createOSACAccessUndownloadEntity() {
        return new OSACAccessUndownloadEntity();
    }

    /*
     *  创建OSACCardSwipeRecordEntity
     */
    public OSACCardSwipeRecordEntity createOSACCardSwipeRecordEntity() {
        return new OSACCardSwipeRecordEntity();
    }

    /*
     *  创建OSACCardSwipeRecordMsgEntity
     */
    public OSACCardSwipeRecordMsgEntity createOSACCardSwipeRecordMsgEntity() {
        return new OSACCardSwipeRecordMsgEntity();
    }

    /*
     *  通过工厂创建OSACCardSwipeRecordResult
     */
    public OSACardSwipeRecordResult createOSACCardSwipeRecordResult() {
        // Return type is OSACardSwipeRecordResult, spelled differently from the method name; the
        // bridge relies on this signature.
        return new OSACardSwipeRecordResult();
    }

    /*
     *  通过工厂创建OSACCardSwipeRecordService
     */
    public OSACCardSwipeRecordService createOSACCardSwipeRecordService() {
        return new OSACCardSwipeRecordService();
    }

    /*
     *  通过工厂创建OSACDoorEntity
     */
    public OSACDoorEntity createOSACDoorEntity() {
        return new OSACDoorEntity();
    }

    /*
     *  通过工厂创建OSACDoorListResult类
     */
    public OSACDoorListResult createOSACDoorListResult() {
        return new OSACDoorListResult();
    }

    /*
     *  通过工厂创建OSACDoorMsgSubscriptionService类
     */
    public OSACDoorMsgSubscriptionService createOSACDoorMsgSubscriptionService() {
        return new OSACDoorMsgSubscriptionService();
    }

    /*
     *  通过工厂创建OSACDoorService类
     */
    public OSACDoorService createOSACDoorService() {
        return new OSACDoorService();
    }

    /*
     *  通过工厂创建OSACDoorStateChangeMsgEntity
     */
    public OSACLogicalResourceStateChangeMsgEntity createOSACDoorStateChangeMsgEntity() {
        // Method name says door, but the type is the logical resource state-change entity also
        // used for message type 4.
        return new OSACLogicalResourceStateChangeMsgEntity();
    }

    /*
     *  通过工厂创建OSACElevatorEntity
     */
    public OSACElevatorEntity createOSACElevatorEntity() {
        return new OSACElevatorEntity();
    }

    /*
     *  通过工厂创建OSACElevatorListResult类
     */
    public OSACElevatorListResult createOSACElevatorListResult() {
        return new OSACElevatorListResult();
    }

    /*
     * 通过工厂创建OSACElevatorService类
     */
    public OSACElevatorService createOSACElevatorService() {
        return new OSACElevatorService();
    }

    /*
     *  通过工厂创建OSACFloorEntity
     */
    public OSACFloorEntity createOSACFloorEntity() {
        return new OSACFloorEntity();
    }

    /*
     *  通过工厂创建OSACVisitorEntity
     */
    public OSACVisitorEntity createOSACVisitorEntity() {
        return new OSACVisitorEntity();
    }

    /*
     *  通过工厂创建OSACVisitorService类
     */
    public OSACVisitorService createOSACVisitorService() {
        return new OSACVisitorService();
    }
}
