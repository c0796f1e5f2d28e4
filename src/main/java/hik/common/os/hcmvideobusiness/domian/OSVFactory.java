package hik.common.os.hcmvideobusiness.domian;

/**
 * @class OSVFactory
 * @brief 对象创建工厂
 */
public class OSVFactory {
	/**
	 * @fn createPtzService
	 * @brief 根据相机对象创建ptz服务
	 * @param logicalResource
	 * @return OSVPTZService
	 */
	public native static OSVPTZService createPtzService(OSVCameraEntity logicalResource);


	/**
	 * @fn createTagEntity
	 * @brief 创建标签对象
	 * @return OSVTagEntity
	 */
	public native static OSVTagEntity createTagEntity();

}
