package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.xcfoundation.XCTime;

/**
 * @class OSVTagEntity
 * @brief 标签
 */
public class OSVTagEntity{

	/**
	 * @fn getStartStampTime
	 * @brief 标签开始时间
	 * @return long 标签开始时间
	 */
	public long getStartStampTime(){
		// Reads timeStamp from the native start XCTime; throws NullPointerException if no start
		// time has been set natively.
		return getXCTimeStartTime().timeStamp;
	}

	/**
	 * Native XCTime bounds; the Java getters for stamp and offset all derive from these two calls,
	 * so each getter makes a fresh native call.
	 */
	public native XCTime getXCTimeStartTime();
	public native XCTime getXCTimeEndTime();
	/**
	 * Separate native long values, not computed from the XCTime getters above, so they need not
	 * match getStartStampTime.
	 */
	public native long getStartTime();

	public native long getEndTime();

	/**
	 * Offset part of the start XCTime, kept separate from timeStamp; combine both to get local
	 * time. Null start time throws.
	 */
	public long getStartOffsetTime(){
		return getXCTimeStartTime().timeOffset;
	}

	/**
	 * Offset part of the end XCTime, matching getStartOffsetTime for the end bound; fails the same
	 * way when no end time exists.
	 */
	public long getEndOffestTime(){
		return getXCTimeEndTime().timeOffset;
	}

	/**
	 * Stamp part of the end XCTime; pair it with getEndOffestTime, as done for the start.
	 */
	public long getEndStampTime(){
		return getXCTimeEndTime().timeStamp;
	}

	/**
	 * @fn getDescription
	 * @brief 标签描述信息
	 * @return String 标签描述
	 */
	public native String getDescription();

	/**
	 * @fn setDescription
	 * @brief 设置标签描述信息
	 * @param description 标签描述，字符串形式，长度0～256，
	 * @return 无
	 */
	public native void setDescription(String description);

	/**
	 * @fn getCamera
	 * @brief 标签所属相机
	 * @return OSVCameraEntity 返回所属相机
	 */
	public native OSVCameraEntity getCamera();


	/**
	 * @fn setCamera
	 * @brief 设置相机
	 * @param cameraEntity	指定相机
	 * @return 无
	 * @details
	 */
	public native void setCamera(OSVCameraEntity cameraEntity);


	/**
	 * @fn getTagType
	 * @breif 获取标签类型
	 * @return TagType 标签类型
	 */
	public native int getTagType();


	/**
	 * @fn setTagType
	 * @brief 设置标签类型
	 * @param tagType	标签类型
	 * @return 无
	 * @details
	 */
	public native void setTagType(int tagType);


	/**
	 * @fn getName
	 * @brief 获取标签名字
	 * @return String	标签名字，长度0～128字符
	 * @details
	 */
	public native String getName();



	/**
	 * @fn setName
	 * @brief 设置标签名字
	 * @param name 标签名
	 * @return 无
	 * @details
	 */
	public native void setName(String name);


	/**
	 * @fn getRecordPosition
	 * @brief 获取标签录像位置
	 * @return OSVRecordPositionEntity 当前标签的录像位置信息
	 */
	public native OSVRecordPositionEntity getRecordPosition();

	/**
	 * @fn setRecordPosition
	 * @brief 设置指定录像的存储位置
	 * @param recordPositionEntity 录像的存储位置信息
	 * @return 无
	 * @details
	 */
	public native void setRecordPosition(OSVRecordPositionEntity recordPositionEntity);


	/**
	 * @fn getStreamType
	 * @brief 获取码流类型
	 * @return int 码流类型， 参考HCSPlayType
	 * @details
	 */
	public native int getStreamType();


	/**
	 * @fn setStreamType
	 * @brief 设置录像码流类型
	 * @param streamType	录像码流类型， 参考HCSPlayType
	 * @return 无
	 * @details kHCSPlayType_M 为主码流，对于摘要流和标签流没有意义
	 */
	public native void setStreamType(int streamType);


	/**
	 * @fn setBeginTime
	 * @brief 设置起始时间
	 * @param beginXctime	起始时间
	 * @return 无
	 * @details 时间格式为协议中定义的格式
	 */
	public native void setBeginTime(XCTime beginXctime);



	/**
	 * @fn setEndTime
	 * @brief 设置结束时间
	 * @param endXctime	结束时间
	 * @return 无
	 * @details 时间格式为协议中定义的格式
	 */
	public native void setEndTime(XCTime endXctime);


}
