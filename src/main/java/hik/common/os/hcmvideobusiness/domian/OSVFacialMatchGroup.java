package hik.common.os.hcmvideobusiness.domian;

/**
 * @class OSVFacialMatchGroup
 * @brief 人脸比对分组
 */
public class OSVFacialMatchGroup {
	/**
	 * @fn  getName
	 * @brief 比对分组名称
	 *
	 * @return String
	 */
	public native String getName();

}
