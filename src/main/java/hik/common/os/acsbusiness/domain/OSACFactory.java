package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/**
 * Static factory whose every method is native, so instances come from the native layer rather than
 * from Java constructors. The create*Entity methods take an id string, and
 * createCardSwipeRecordMsgEntity builds a message from a door, card number, event type, visitor
 * flag and person. Unlike the other classes here it carries no doc comment, and what the native
 * side returns for an unknown or empty id is not visible from this code.
 */
public class OSACFactory {

    /**
     * 创建门禁业务服务类
     *
     * @return 门禁业务服务类
     */
    public static native OSACDoorService createDoorService();

    /**
     * 创建门禁实体类
     *
     * @param id 门禁id
     * @return 门禁实体类
     */
    public static native OSACDoorEntity createDoorEntity(final String id);

    /**
     * 创建门禁消息订阅服务类
     *
     * @return 门禁消息订阅服务类
     */
    public static native OSACDoorMsgSubscriptionService createDoorMsgSubscriptionService();

    /**
     * 创建梯控服务类
     *
     * @return 梯控服务类
     */
    public static native OSACElevatorService createElevatorService();

    /**
     * 创建梯控实体类
     *
     * @param id 梯控id
     * @return 梯控实体类
     */
    public static native OSACElevatorEntity createElevatorEntity(final String id);

    /**
     * 创建刷卡记录实体类
     *
     * @param id 刷卡记录id
     * @return 刷卡记录实体类
     */
    public static native OSACCardSwipeRecordEntity createCardSwipeRecordEntity(final String id);

    /**
     * 创建刷卡记录服务类
     *
     * @return 创建刷卡记录服务类
     */
    public static native OSACCardSwipeRecordService createCardSwipeRecordService();

    /**
     * 生成刷卡记录消息
     *
     * @param door         门禁
     * @param cardNo       刷卡卡号
     * @param eventType    刷卡类型
     * @param isVisitor    是否访客
     * @param person       人员信息实体
     *
     * @return 刷卡记录消息实体
     */
    public static native OSACCardSwipeRecordMsgEntity createCardSwipeRecordMsgEntity(final OSACDoorEntity door, final String cardNo,
                                                                                     final int eventType, final boolean isVisitor, final OSBPersonEntity person);

    /**
     * 生成访客实体
     *
     * @param id 人员id
     *
     * @return 访客实体
     */
    public static native OSACVisitorEntity createOSACVisitorEntity(final String id);

    /**
     * 创建楼层实体类
     *
     * @param id 楼层id
     * @return 创建楼层实体类
     */
    public static native OSACFloorEntity createFloorEntity(final String id);
}
