package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.param.OSPFaceMatchRecordListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 *人脸比对记录服务
 */

public class OSPFaceMatchRecordService {

    /**
     * 根据比对来宾库和时间，获取人脸比对结果
     * @param matchFacialGroups 比对来宾库列表
     * @param startTime 比对记录对应的抓拍时间区间：起始时间
     * @param endTime 比对记录抓拍时间：结束时间
     * @param pageNum 页码，0表示第一页
     * @param pageSize 一页的大小
     * @param isSearchAllDevice 全部视频设备
     * @param error 输出参数，错误码，由SDK内部设置
     * @return 人脸比对记录列表结果
     */
    public static native OSPFaceMatchRecordListResult requestFaceMatchRecordList(
            List<OSVFacialMatchGroup> matchFacialGroups,
            XCTime startTime,
            XCTime endTime,
            int pageNum,
            int pageSize,
            boolean isSearchAllDevice,
            @XCError.Inout XCError error
    );

}
