package hik.common.os.hcmvideobusiness.domian;

import android.util.Pair;

import hik.common.os.xcfoundation.XCError;

/**
 * @class OSVFaceMatchDeviceEntity
 * @brief 人脸比对设备
 *
 */
public class OSVFaceMatchDeviceEntity {
	/**
	 * @fn getID
	 * @brief 获取设备id
	 * @return String 设备id
	 */
	public native String getID();


	/**
	 * @fn  getFDLibID
	 * @brief 获取布控库id
	 * @return String 布控库id
	 */
	public native String getFDLibID();


	/**
	 * @fn  getName
	 * @brief 获取名称
	 * @return String 设备名称
	 */
	public native String getName();


	/**
	 * @fn  getType
	 * @brief 获取设备类型
	 * @return int 设备类型
	 */
	public native int getType();


	/**
	 * @fn isOnline
	 * @brief 设备是否在线
	 * @return boolean 在线状态
	 */
	public native boolean isOnline();


	/**
	 * @fn requestFaceRecognitionCameras
	 * @brief 获取关联相机
	 * @return Pair<String, OSVCameraEntity>
	 */
	public native Pair<String,  OSVCameraEntity> requestFaceRecognitionCameras(XCError error);

}
