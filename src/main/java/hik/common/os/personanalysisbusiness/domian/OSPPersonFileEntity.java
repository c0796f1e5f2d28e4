package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.personanalysisbusiness.param.OSBPersonFileDetailListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * Native accessors for one person file. The two requestFileDetailList overloads share a name but
 * differ in order. The time-filtered one takes isSearchAllDevice before pageNum and pageSize, so
 * swapped ints or flags still compile against the wrong overload.
 */
@SuppressWarnings("unused")
public class OSPPersonFileEntity {
    /**
     * Returns the face picture for this file. Failure is reported through the error argument
     * rather than by an exception.
     */
    public native byte[] requestFacePicture(@XCError.Inout XCError error);

    /**
     * 获取人员
     * @return 人员
     */
    public native OSBPersonEntity getPerson();

    /**
     * 获取视频搜索信息列表
     * @param startTime  视频搜索信息时间区间：起始时间
     * @param endTime  视频搜索信息时间区间：结束时间
     * @param isSearchAllDevice  是否全部设备
     * @param pageNum 页码，0表示第一页
     * @param pageSize 一页的大小
     * @param error 系统错误码
     * @return 视频搜索信息列表结果
     */
    public native OSBPersonFileDetailListResult requestFileDetailList(
            XCTime startTime,
            XCTime endTime,
            boolean isSearchAllDevice,
            int pageNum,
            int pageSize,
            @XCError.Inout XCError error);

    /**
     * 获取视频搜索信息列表
     * @param pageNum     页码，0表示第一页
     * @param pageSize    一页的大小
     * @param error       系统错误码
     * @return  视频搜索信息列表结果
     */
    public native OSBPersonFileDetailListResult requestFileDetailList(
            int pageNum,
            int pageSize,
            @XCError.Inout XCError error
    );

    /**
     * 获取相似度
     * @return 相似度
     */
    public native int getSimilarity();

    /**
     * 获取陌生人性别类型
     * @return 陌生人性别类型
     */
    public native int getStrangerGenderType();

    /**
     * 获取人脸库名
     * @return 人脸库名
     */
    public native String getFDName();

    /**
     * 获取人脸ID
     * @return 人脸ID
     */
    public native String getFPID();
}
