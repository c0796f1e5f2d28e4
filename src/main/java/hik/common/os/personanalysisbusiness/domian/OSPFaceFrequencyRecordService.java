package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.param.OSPFaceFrequencyRecordListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * 人脸频次记录服务
 */

public class OSPFaceFrequencyRecordService {

    /**
     * 请求人脸频次记录列表
     * @param taskID    任务ID
     * @param device    视频设备
     * @param pageNum    页码,0表示第一页
     * @param pageSize  一页的大小
     * @param error     系统错误码
     * @return 频次记录结果
     */
    public static native OSPFaceFrequencyRecordListResult requestFaceFrequencyRecordList(
            String taskID,
            OSVCameraEntity device,
            int pageNum,
            int pageSize,
            @XCError.Inout XCError error
    );

    /**
     * 请求频次分析的任务ID
     * @param device    视频设备
     * @param startTime  开始时间
     * @param endTime  结束时间
     * @param dailyAnalysis 是否日频次分析
     * @param error    系统错误码
     * @return 任务ID
     */
    public static native String requestFaceFrequencyTaskID(
            OSVCameraEntity device,
            XCTime startTime,
            XCTime endTime,
            boolean dailyAnalysis,
            @XCError.Inout XCError error);
}
