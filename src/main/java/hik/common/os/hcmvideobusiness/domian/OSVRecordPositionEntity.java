package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * @class OSVRecordPositionEntity
 * @brief 录像的存储位置
 * @details
 */

public class OSVRecordPositionEntity{

	/**
	 * @fn getRecordStreamType
	 * @brief 获取录像类型
	 * @details VSSBasicTypeConstants, 录像类型有：定时录像，移动侦测录像，报警录像，智能录像，报警或移动录像
	 */
	public native int getRecordStreamType();

	/**
	 * @fn getName
	 * @brief 获取录像位置名称
	 * @return String 录像位置名称
	 * @details
	 */
	public native String getName();


	/**
	 * @fn isRemote
	 * @brief 当前录像位置是否是远程录像
	 * @return boolean 是否为远程录像位置
	 * @details
	 */
	public native boolean isRemote();


	/**
	 * @fn getType
	 * @brief 当前录像位置的视频格式
	 * @return int 视频格式 VSSVideoType
	 * @details
	 */
	public native int getType();

	/**
	 * @fn getStoragePlaceType
	 * @brief 获取录像存储地点类型
	 * @return VSSBasicTypeConstants 录像存储地点类型
	 * @details 录像位置类型有：平台，云，IPC，NVR，卷，IPSAN，PIPCAN，遗留设备等
	 */
	public native int getStoragePlaceType();



	/**
	 * @fn searchMonthlyRecord
	 * @brief 搜索指定相机的某月录取情况
	 * @param camera	指定的相机
	 * @param year		年份
	 * @param month		月份
	 * @param streamType	
	 * @param error		错误
	 * @return boolean[] 返回一个月中每天的录像情况
	 */
	public native boolean[] searchMonthlyRecord(OSVCameraEntity camera, int year, int month, int streamType, XCError error);

	/**
	 * @fn searchRecordSegments
	 * @brief 搜索指定相机的某天录像情况
	 * @param camera	指定的相机
	 * @param day		指定的日期
	 * @param beginTime	开始时间
	 * @param endTime	结束时间
	 * @param beginIndex 页号
	 * @param error		错误
	 * 
	 * @return List<OSVRecordSegmentEntity> 返回录像信息列表
	 */
	public native List<OSVRecordSegmentEntity> searchRecordSegments(OSVCameraEntity camera, int day, XCTime beginTime, XCTime endTime, int beginIndex, XCError error);
}
