package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

/**
 * All members are native, and the Java object keeps no fields of its own. requestSnapPicture
 * reports failure only through the error argument it is given.
 */
@SuppressWarnings("unused")
public class OSPFaceCaptureRecordEntity {

    /**
     * 获取人脸抓拍图片
     * @param error 系统错误码
     * @return 人脸抓拍图片
     */
    public native byte[] requestSnapPicture(@XCError.Inout XCError error);

    /**
     * 获取抓拍时间
     * @return 抓拍时间
     */
    public native XCTime getSnapTime();

    /**
     * 获取人脸在抓拍图片中的位置
     * @return 人脸在抓拍图片中的位置
     */
    public native XCRect getSnapPictureRect();

    /**
     * 获取人脸比对相似度
     * @return 人脸比对相似度
     */
    public native int getSimilarity();
}
