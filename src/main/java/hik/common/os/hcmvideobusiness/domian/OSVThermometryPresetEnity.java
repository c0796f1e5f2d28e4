package hik.common.os.hcmvideobusiness.domian;

/**
 * @class OSVThermometryPresetEnity
 * @brief 测温预置点
 */
public class OSVThermometryPresetEnity {

	/**
	 * @fn  getName
	 * @brief 获取预置点名字
	 *
	 * @return String
	 */
	public native String getName();


	/**
	 * @fn  getPointCount
	 * @brief 获取预置点数量
	 * @return  点数量
	 */
	public native int getPointCount();
}
