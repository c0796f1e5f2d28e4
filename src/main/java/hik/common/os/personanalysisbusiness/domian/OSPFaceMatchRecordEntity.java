package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

/**
 * Every member is bound to native code by its Java name. Renaming any of them, getFacialMathGroup
 * included, breaks that binding. Failures of requestSnapPicture come back only through the error
 * argument.
 */
@SuppressWarnings("unused")
public class OSPFaceMatchRecordEntity {
    /**
     * 获取人脸抓拍图片
     * @param error 输出参数，错误码
     * @return 人脸抓拍图片
     */
    public native byte[] requestSnapPicture(@XCError.Inout XCError error);

    /**
     * 获取抓拍时间
     * @return 抓拍时间
     */
    public native XCTime getSnapTime();

    /**
     * 获取相似度
     * @return 相似度
     */
    public native int getSimilarity();

    /**
     * 获取抓拍图中的人脸矩形
     * @return 抓拍图中的人脸矩形
     */
    public native XCRect getSnapPictureROI();

    /**
     * 获取人
     * @return 人
     */
    public native OSBPersonEntity getPerson();

    /**
     * 获取比对来宾库
     * @return 比对来宾库
     */
    public native OSVFacialMatchGroup getFacialMathGroup();

    /**
     * 获取摄像头
     * @return 摄像头
     */
    public native OSVCameraEntity getCamera();

    /**
     * 获取ID
     * @return ID 人脸抓拍记录ID
     */
    public native String getID();
}
