package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * 刷卡记录消息实体类
 */
public class OSACCardSwipeRecordMsgEntity implements IOSBMessageEntity {
    /**
     * 当前消息类型
     *
     * @return 消息类型，具体请参考OSBMessagConstants定义的常量
     */
    @Override
    public native int getType();

    /**
     * 获取消息发生时间
     *
     * @return 消息发生时间
     */
    public native XCTime getOccurTime();

    /**
     * 获取来源设备类型
     *
     * @return 来源设备类型
     */
    public native int getSourceType();

    /**
     * 获取逻辑资源
     *
     * @return 关联的逻辑资源实体
     */
    @Override
    public native IOSBLogicalResourceEntity getLogicalResource();

    /**
     * 获取抓拍图片链接地址
     *
     * @return 图片链接地址
     */
    public native String getSnapUrl();

    /**
     * 获取抓拍图片
     *
     * @param error 请参考XCError错误码表
     *
     * @return 抓拍图片
     */
    public native byte[] requestSnapPicture(XCError error);

    /**
     * 获取刷卡类型
     *
     * @return 刷卡类型
     */
    public native int getEventType();

    /**
     * 获取认证结果
     *
     * @return 是/否
     */
    public native boolean getAuthResult();

    /**
     * 获取读卡器名称
     *
     * @return 读卡器名称
     */
    public native String getCardReadName();

    /**
     * 获取刷卡卡号
     *
     * @return 刷卡卡号
     */
    public native String getCardNumber();

    /**
     * 获取人员信息
     *
     * @return 人员信息实体对象
     */
    public native OSBPersonEntity getPerson();

    /**
     * 获取访客人员信息
     *
     * @return 访客信息实体对象
     */
    public native OSACVisitorEntity getVisitor();

    /**
     * 获取是否是访客
     *
     * @return 是/否
     */
    public native boolean isVisitor();

    /*
      * 获取门禁大类属性值
      *
      */
    public native int getEventMainType();

    /*
     * 获取完整路径
     *
     */
    public native String getFullPath();

}
