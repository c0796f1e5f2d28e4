package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * The picture and the detail list are fetched through calls that report failure in an error
 * argument. The count, time and index getters take no error argument.
 */
@SuppressWarnings("unused")
public class OSPFaceFrequencyRecordEntity {

    /**
     * 请求频次图片
     * @param error 输出参数，错误码
     * @return 频次图片
     */
    public native byte[] requestFacePicture(@XCError.Inout XCError error);

    /**
     * 获取发生次数
     * @return 发生次数
     */
    public native int getOccurNumber();

    /**
     * 获取分析时间
     * @return 分析时间
     */
    public native XCTime getAnalysisTime();

    /**
     * 请求频次记录详情
     * @param error 输出参数，错误码
     * @return 频次记录详情
     */
    public native List<OSPFaceFrequencyRecordDetailEntity> requestRecordDetail(@XCError.Inout XCError error);

    /**
     * 获取记录数据索引
     * @return 记录数据索引
     */
    public native String getRecordDataIndex();
}
