package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * 人脸图片解析服务
 */

public class OSPFaceAnalysisService {

    /**
     * 通过视频设备解析给定的人脸图片
     * @param camera 视频设备
     * @param picture 人脸图片数据
     * @param error 输出参数，错误码，由SDK内部设置
     * @return 解析的人脸模型，每个人脸模型一张小图
     */
    public static native List<OSPFaceModelTarget> analysisFace(OSVCameraEntity camera,byte[] picture,XCError error);


    /**
     * 通过人脸比对设备解析给定的人脸图片
     * @param faceMatchDevice 人脸比对设备
     * @param picture  人脸图片数据
     * @param error 输出参数，错误码，由SDK内部设置
     * @return 解析的人脸模型，每个人脸模型一张小图
     */
    public static native List<OSPFaceModelTarget> analysisFace(OSVFaceMatchDeviceEntity faceMatchDevice,byte[] picture,XCError error);
}
