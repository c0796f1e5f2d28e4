package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

/**
 * @class OSVBITemplatePath
 * @extends OSVBITemplate
 * @brief 行径信息
 */
public class OSVBITemplatePath implements OSVBITemplate {
	/**
	 * @fn requestHeatMap
	 * @brief 根据巡逻编号，获取热度图分析数据，支持同步、阻塞线程调用
	 * @param XCTime beginTime （必填）开始时间
	 * @param XCTime endTime （必填）结束时间
	 * @param int patrolNo （可选）巡逻编号
	 * @param int heatMapType 热度图类型
	 * @param XCError error （必填）请求错误
	 * @return OSVHeatMapEntity
	 */
	public native OSVHeatMapEntity requestHeatMap(int resourceType, int resourceID, XCTime beginTime, XCTime endTime, int patrolNo, int heatMapType, XCError error);

	/**
	 * @fn requestHeatMapImage
	 * @brief 根据采集时长，从设备端获取热度图的嵌套云图图片，支持同步、阻塞线程调用
	 * @param XCSize mapSize （必填）热度云图大小
	 * @param int heatMapType （可选）热度图类型，取值参考BIHeatMapType
	 * @param int heatMapMinute （可选）热度图采集时长
	 * @param XCError error （必填）请求错误
	 * @return byte[] 获取热度图的嵌套云图图片
	 */
	public native byte[] requestHeatMapImage(int resourceType, int resourceID, XCSize mapSize, int heatMapType, int heatMapMinute, XCError error);

	/**
	 * @fn getType
	 * @brief 获取智能分析类型
	 * @return int 返回智能分析类型
	 * @details 智能分析类型有 BIType
	 */
	@Override
	public native int getType();
}
