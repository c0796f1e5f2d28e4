package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @class OSVFaceMatchDeviceService
 * @brief 人脸比对设备服务
 *
 */
public class OSVFaceMatchDeviceService {
	/**
	 * @fn requestAllFaceMatchDevices
	 * @brief 根据指定媒体类型获取人脸比对的所有分组及设备
	 *
	 * @param int type 指定设备类型
	 * @param XCError error 错误码
	 * @return HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>>
	 */
	public native static HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> requestAllFaceMatchDevices(int type, XCError error);

	/**
	 * @fn requestFaceMatchDevices
	 * @brief 获取比对分组下的人脸比对设备
	 *
	 * @param OSVFacialMatchGroup facialMatchGroup 比对分组
	 * @return ArrayList<OSVFaceMatchDeviceEntity> 人脸比对设备列表
	 */
	public native static ArrayList<OSVFaceMatchDeviceEntity> requestFaceMatchDevices(OSVFacialMatchGroup facialMatchGroup, int type, XCError error);

	/**
	 * @fn requestAllFaceMatchDevicesByP4
	 * @brief 根据平台人员获取所有关联的设备
	 *
	 * @param int type 指定设备类型
	 * @return ArrayList<OSVFaceMatchDeviceEntity> 人脸比对设备列表
	 */
	public native static ArrayList<OSVFaceMatchDeviceEntity> requestAllFaceMatchDevicesByP4(int type, XCError error);
}
