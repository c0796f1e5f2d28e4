package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * 人脸抓拍记录服务
 */

public class OSPFaceCaptureRecordService {

    /**
     * 获取抓拍人脸图片匹配的录像
     * @param cameraEntity 视频设备实体
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param facePicture 人脸图片
     * @param pageNum 页码，0表示第一页
     * @param pageSize 分页大小
     * @param error 系统错误码
     * @return 人脸录像记录列表
     */
    public static native List<OSPFaceCaptureRecordEntity> faceContrastSearch(
            OSVCameraEntity cameraEntity,
            XCTime startTime,
            XCTime endTime,
            byte[] facePicture,
            int pageNum,
            int pageSize,
            @XCError.Inout XCError error);
}
