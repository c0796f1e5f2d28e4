package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * 人脸图片比对服务
 */

public class OSPFaceImagesComparisionService {

    /**
     * 人脸比对设备比对两个人脸图片模型
     * @param device 人脸比对设备
     * @param srcTarget 比对源人脸图片模型
     * @param dstTarget 比对目的人脸图片模型
     * @param error 输出参数，错误码
     * @return 人脸比对相似度
     */
    public static native int faceImagesComparision(
            OSVFaceMatchDeviceEntity device,
            OSPFaceModelTarget srcTarget,
            OSPFaceModelTarget dstTarget,
            @XCError.Inout XCError error);
}
