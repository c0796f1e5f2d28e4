package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

/**
 * The picture flag here asks for the small image and comes before the error argument. This is the
 * opposite of OSPFaceFrequencyRecordDetailEntity, so arguments must not be copied across
 * unchanged.
 */
@SuppressWarnings("unused")
public class OSPPersonFileDetailEntity {

    /**
     * 请求抓拍图片
     * @param smallImage 是否请求小图
     * @param error 系统错误码
     * @return 抓拍图片
     */
    public native byte[] requestFacePicture(boolean smallImage, @XCError.Inout XCError error);

    /**
     * 获取抓拍时间
     * @return 抓拍时间
     */
    public native XCTime getCaptureTime();

    /**
     * 获取抓拍地点
     * @return 抓拍地点
     */
    public native String getCaptureSite();

    /**
     * 获取关联的视频设备
     * @return 关联的视频设备
     */
    public native OSVCameraEntity getLinkedCamera();

    /**
     * 获取人脸在抓拍图中的矩形
     * @return 人脸在抓拍图中的矩形
     */
    public native XCRect getSmallFacePictureROI();

    /**
     * 获取ID
     * @return ID 抓拍记录ID
     */
    public native String getID();

}
