package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.xcfoundation.XCTime;

/**
 * @class OSVTimeZoneTemplateEntity
 * @brief 摄像头对应的时间模板
 *
 */
public class OSVTimeZoneTemplateEntity {
	/**
	 * @fn enableDST
	 * @brief 判断夏令时是否开启
	 *
	 * @return boolean
	 */
	public native boolean enableDST();

	/**
	 * @fn getDaylightDate
	 * @brief 获取夏令时开始时间
	 *
	 * @return XCTime
	 */
	public native XCTime getDaylightDate(int timeZone);


	/**
	 * @fn getStandardDate
	 * @brief 获取夏令时结束时间
	 *
	 * @return XCTime
	 */
	public native XCTime getStandardDate(int timeZone);


	/**
	 * @fn getTimeType
	 * @brief 时间类型 0，时间 1， 星期
	 *
	 * @return int
	 */
	public native int getTimeType();

}
