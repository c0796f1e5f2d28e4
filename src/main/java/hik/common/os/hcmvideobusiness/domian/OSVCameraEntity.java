package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.param.OSVElementLocation;
import hik.common.os.hcmvideobusiness.param.OSVPlayConvertAbility;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * @class OSVCameraEntity
 * @brief 相机类型,包括移动设备.球机，半球机，遥控抓拍机，固定式网络高速球/云台型，鱼眼型
 * @details
 */
public class OSVCameraEntity implements IOSBLogicalResourceEntity {
	/**
	 * @fn getName
	 * @brief 相机名称
	 */
	@Override
	public native String getName();

	/**
	 * @fn getID
	 * @brief 相机ID
	 */
	@Override
	public native String getID();

	/**
	 * @fn getRemoteID
	 * @brief 返回相机远程下载的ID
	 */
	public native String getRemoteID();

	/**
	 * @fn isEhomeDevice
	 * @brief 返回相机是否是Ehome设备
	 */
	public native boolean isEhomeDevice();

	/**
	 * @fn getParentArea
	 * @brief 返回相机所创建区域信息
	 */
	@Override
	public native OSBAreaEntity getParentArea();

	/**
	 * @fn isOnline
	 * @brief 返回相机在线状态
	 */
	@Override
	public native boolean isOnline();

	/**
	 * @fn isFavorite
	 * @brief 返回相机是否是收藏状态
	 */
	@Override
	public native boolean isFavorite();

	/**
	 * @fn isRelatedFRServer
	 * @brief 返回相机是否是关联人脸识别服务器
	 */
	public native boolean isRelatedFRServer();

	/**
	 * @fn isAdaption
	 * @brief 返回相机是否是超脑摄像机
	 */
	public native boolean isAdaption();

	/**
	 * @fn getLogicalResourceType
	 * @brief 返回相机资源类型
	 */
	@Override
	public native int getLogicalResourceType();

	/**
	 * @fn getSnapshotIdentifier
	 * @brief 用于其它摄像头快照拍照时唯一标识摄像头
	 * @return String 返回唯一标识摄像头（uuid）
	 */
	public native String getSnapshotIdentifier();

	/**
	 * @fn getCameraType
	 * @brief 返回相机类型
	 * @return int
	 * @details 取值为：ptz,dome,mdvr,fisheye
	 */
	public native int getCameraType();

	/**
	 * @fn isAddedToEmap
	 * @brief 指定相机是否已添加emap
	 * @return true.已添加，false.未添加
	 */
	@Override
	public native boolean isAddedToEmap();


	/**
	 * @fn requestLogicalResourceInfo
	 * @brief 请求相机信息，支持同步/非阻塞线程调用
	 * @param error 请求错误码
	 * @return boolean
	 */
	@Override
	public native boolean requestLogicalResourceInfo(XCError error);

	/**
	 * @fn isTheSameDevice
	 * @brief 判断两个通道是否是同一设备
	 * @param camera  待比较的相机
	 * @return boolean 返回结果
	 */
	public native boolean isTheSameDevice(OSVCameraEntity camera);

	/**
	 * @fn getAbility
	 * @brief 获取相机的能力，通过协议通知的能力，以协议通知为准。
	 * @param ability 具体能力查看文档 VSSAbility
	 * @return boolean false表示不支持 true表示支持
	 */
	public native boolean getAbility(int ability);

	/**
	 * @fn getPermission
	 * @brief 获取相机的权限，通过协议通知的能力，以协议通知为准。
	 * @param permission 具体权限查看文档Permission
	 * @return boolean false表示无权限 true表示有权限
	 */
	public native boolean getPermission(int permission);

	/**
	 * @fn isSupportStreamType
	 * @brief 判断是否支持该码流类型
	 * @param streamType 码流类型 参考 HCSPlayType
	 * @return boolean
	 */
	public native boolean isSupportStreamType(int streamType);

	/**
	 * @fn getIsSupportMAG
	 * @brief 判断是否支持MAG设备,平台能力
	 * @return true.支持 false.不支持
	 */
	public native boolean getIsSupportMAG();


	/**
	 * @fn getFecPlaceType
	 * @brief 获取当前通道配置的fec算法类型（畸变矫正算法）
	 * @return FEC 算法类型，参考HikFECPlaceType
	 * @details hik平台取值为：右侧立装，左侧立装，顶装，底装。其他平台取值为：墙装、吸顶、桌面
	 */
	public native int getFecPlaceType();


	/**
	 * @fn requestElementLocation
	 * @brief 相机地理位置请求
	 * @return OSVElementLocation 地理位置信息
	 */
	public native OSVElementLocation requestElementLocation();


	/**
	 * @fn getPlayConvertAbility
	 * @brief 返回播放转换能力，根据不同的转换能力，控制前端取流的码流类型
	 * @param recordPosition  OSVRecordPositionEntity 录像记录对象
	 * @param error 错误码
	 * @return OSVPlayConvertAbility
	 */
	public native OSVPlayConvertAbility getPlayConvertAbility(OSVRecordPositionEntity recordPosition, XCError error);

	/**
	 * @fn snapshot
	 * @brief 抓拍图片
	 * @param scaling
	 * @param quality
	 * @return byte[]
	 */
	public native byte[] snapshot(int scaling, int quality);

	/**
	 * @fn requestRecordPosition
	 * @brief 请求录像位置信息
	 * @return boolean
	 */
	public native boolean requestRecordPosition();

	/**
	 * @fn getRecordPositionList
	 * @brief 调用 requestRecordPosition 接口后，可以调用此接口获取录像位置信息列表
	 * @return List<OSVRecordPositionEntity> 录像位置列表
	 */
	public native List<OSVRecordPositionEntity> getRecordPositionList();

	/**
	 * @fn editFavoriteStatus
	 * @brief 编辑相机收藏状态从本地和平台服务器。
	 * @param favoriteStatus true 或者 false.是否收藏相机，true 收藏 false 取消收藏
	 * @param error 错误码
	 * @return boolean
	 */
	@Override
	public native boolean editFavoriteStatus(boolean favoriteStatus, XCError error);

	/**
	 * @fn getManufacturer
	 * @brief 获取相机的厂商
	 * @return VSSCameraManufacturer
	 * @details 相机的厂商类型 方正视讯 锐取 其他厂商
	 */
	public native int getManufacturer();

	/**
	 * @fn requestDeviceTimeZone
	 * @brief 请求设备时区信息
	 * @param error
	 */
	public native OSVTimeZoneTemplateEntity requestDeviceTimeZone(XCError error);
}
