package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

/**
 * Here the picture flag asks for the big image and comes after the error argument.
 * OSPPersonFileDetailEntity uses the reverse order and asks for the small image.
 */
@SuppressWarnings("unused")
public class OSPFaceFrequencyRecordDetailEntity {
    /**
     * 请求抓拍图片
     * @param error 系统错误码
     * @param bigImage 是否请求大图
     * @return 抓拍图片
     */
    public native byte[] requestCapturePicture(@XCError.Inout XCError error, boolean bigImage);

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
     * 获取ID
     * @return ID 抓拍记录ID
     */
    public native String getID();

    /**
     * 获取人脸在抓拍图片中的位置
     * @return 人脸在抓拍图片中的位置
     */
    public native XCRect getFacePictureROI();
}
