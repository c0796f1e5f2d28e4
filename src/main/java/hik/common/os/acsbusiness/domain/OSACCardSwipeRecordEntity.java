package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * 刷卡记录实体类
 */
public class OSACCardSwipeRecordEntity {
    /**
     * 获取该刷卡记录的接收时间
     *
     * @return 接收时间
     */
    public native XCTime getReceiveTime();

    /**
     * 获取关联的资源
     *
     * @return 关联的资源
     */
    public native IOSBLogicalResourceEntity getElementResource();

    /**
     * 获取刷卡类型
     *
     * @return 刷卡类型
     */
    public native int getEventType();

    /**
     * 获取读卡器名称
     *
     * @return 读卡器名称
     */
    public native String getCardReaderName();

    /**
     * 获取刷卡认证结果
     *
     * @return 认证结果类型
     */
    public native int getSwipeAuthResult();

    /**
     * 获取是否为访客
     *
     * @return 是/不是
     */
    public native boolean isVisitor();

    /**
     * 获取访客原因
     *
     * @return 访客原因
     */
    public native int getVisitorReason();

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
     * 获取关联的摄像机集合
     *
     * @return 摄像机集合
     */
    public native ArrayList<OSVCameraEntity> getCameras();

    /**
     * 获取抓拍图片链接地址
     *
     * @return 图片链接地址
     */
    public native String getSnapUrl();

    /**
     * 获取指定摄像机的开始录像位置
     *
     * @param cam 摄像机
     *
     * @return 该摄像机对应信息
     */
    public native OSVRecordPositionEntity getRecordPosition(OSVCameraEntity cam);

    /**
     * 获取抓拍图片
     *
     * @param error 请参考XCError错误码表
     *
     * @return 抓拍图片
     */
    public native byte[] requestSnapPicture(XCError error);
}
