package hik.common.os.hcmvideobusiness.domian;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * @class OSVBITemplateHeatMap
 * @extends OSVBITemplate
 * @brief 热度图分析信息
 */
public class OSVBITemplateHeatMap implements OSVBITemplate {
	/**
	 * @fn requestHeatMap
	 * @brief 根据摄像机某段采集时间，获取热度图分析数据，支持同步、阻塞线程调用
	 * @param XCTime beginTime （必填）开始时间
	 * @param XCTime endTime （必填）结束时间
	 * @param int heatMapType （必填）热度图类型(取值参考BIHeatMapType）
	 * @param int timeType 统计时长，单位：分钟
	 * @param XCError error （必填）请求错误
	 * @return OSVHeatMapEntity
	 */
	public native OSVHeatMapEntity requestHeatMap(int resourceType, int resourceID, XCTime beginTime, XCTime endTime, int heatMapType, int timeType, XCError error);

	/**
	 * @fn requestHeatMap
	 * @brief 根据摄像机某段采集时间，获取热度图分析数据，支持同步、阻塞线程调用
	 * @param XCTime beginTime （必填）开始时间
	 * @param XCTime endTime （必填）结束时间
	 * @param int heatMapType （必填）热度图类型，取值参考BIHeatMapType
	 * @param XCError error 请求错误
	 * @return OSVHeatMapEntity
	 */
	public native OSVHeatMapEntity requestHeatMap(int resourceType, int resourceID, XCTime beginTime, XCTime endTime, int heatMapType, XCError error);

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
	 * @fn signalGenerateReport
	 * @brief 生成热度图分析报表，支持同步、阻塞线程调用
	 * @param int reportType （必填）指定报表类型
	 * @param XCTime beginTime （必填）起始时间
	 * @param XCTime endTime （必填）结束时间
	 * @param int reportFormat （必填）指定报表导出格式 具体参考OSVBIReportFormat
	 * @param ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> tree （必填）指定站点下相机信息，支持多站点入参，每个站点对应的相机数量不限
	 * @return string
	 * @details 该接口为阻塞式接口
	 */
	public native String signalGenerateReport(int reportType, XCTime beginTime, XCTime endTime, int reportFormat, ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> tree);

	/**
	 * @fn getType
	 * @brief 获取智能分析类型
	 * @return int 返回智能分析类型
	 * @details 智能分析类型有 BIType
	 */
	@Override
	public native int getType();
}
