package hik.common.os.hcmvideobusiness.domian;

/**
 * @class OSVHeatMapEntity
 * @brief 热度图
 */
public class OSVHeatMapEntity {
	/**
	 * @fn getArrayLineValue
	 * @brief 获取热度数组的 Y轴数据
	 * @details 本方法之前需要调用 requestHeatMap 方法
	 * @return int 热度数组的 Y轴的数据
	 */
	public native int getArrayLineValue();

	/**
	 * @fn getArrayColumnValue
	 * @brief 热度数组的 X轴的数据
	 * @details 本方法之前需要调用 requestHeatMap 方法
	 * @return int 热度数组的 X轴数据长度
	 */
	public native int getArrayColumnValue();

	/**
	 * @fn getBiHeatMapArrayInfo
	 * @brief 获取热度云图数据信息
	 * @details 本方法之前需要调用 requestHeatMap 方法
	 * @return byte[] 返回热度云图的byte[]数据
	 */
	public native byte[] getBiHeatMapArrayInfo();

	/**
	 * @fn getHeatMaxValue
	 * @brief 获取热度最大值
	 * @details 本方法之前需要调用 requestHeatMap 方法
	 * @return int 热度最大值
	 */
	public native int getHeatMaxValue();

	/**
	 * @fn getHeatMinValue
	 * @brief 获取热度最小值
	 * @details 本方法之前需要调用 requestHeatMap 方法
	 * @return int 热度最小值
	 */
	public native int getHeatMinValue();

	/**
	 * @fn getHeatTimeValue
	 * @brief 获取热度采集时长
	 * @details 本方法之前需要调用 requestHeatMap 方法
	 * @return int 热度采集时长
	 */
	public native int getHeatTimeValue();

	/**
	 * @fn getHeatMapType
	 * @brief 获取热度图类型
	 * @details 本方法之前需要调用 requestHeatMap 方法
	 * @return int 热度图类型，参考BIHeatMapType
	 */
	public native int getHeatMapType();

	/**
	 * These underscore wrappers only forward to the native getters and add no logic. Like the
	 * natives, they are meaningful only after requestHeatMap has produced this entity, and each
	 * call goes back through JNI, so cache results in loops.
	 */
	public int _getArrayLineValue(){
		return getArrayLineValue();
	}
	public int _getArrayColumnValue(){
		return getArrayColumnValue();
	}
	/**
	 * Returns the raw heat array bytes; its layout pairs with the line and column counts above, so
	 * read all three from the same entity.
	 */
	public byte[] _getBiHeatMapArrayInfo(){
		return getBiHeatMapArrayInfo();
	}
	public int _getHeatMaxValue(){
		return getHeatMaxValue();
	}
	public int _getHeatMinValue(){
		return getHeatMinValue();
	}
	public int _getHeatTimeValue(){
		return getHeatTimeValue();
	}
}
