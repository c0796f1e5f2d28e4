package hik.common.os.hcmvideobusiness.domian;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * @class OSVBITemplatePersonQueue
 * @extends OSVBITemplate
 * @brief 人员队列信息
 */
public class OSVBITemplatePersonQueue implements OSVBITemplate {
	/**
	 * @fn requestPersonQueueList
	 * @brief 获取目标相机的排队统计列表
	 * @param OSVCameraEntity camera: 目标相机
	 * @param XCError error 请求失败的错误码
	 * @return ArrayList<OSVPersonQueueEntity>
	 */
	public native ArrayList<OSVPersonQueueEntity> requestPersonQueueList(OSVCameraEntity camera, XCError error);

	/**
	 * @fn signalGenerateReport
	 * @brief 生成人员队列分析报表
	 * @param int reportType （必填）指定报表类型
	 * @param XCTime beginTime （必填）起始时间
	 * @param XCTime endTime （必填）结束时间
	 * @param int timeType 统计类型
	 * @param boolean queueDetail 是否查看队列详情，若为true（具体队列信息的CSV表）和false（队列汇总表）
	 * @param int maxResult 查找结果列表中最大的记录条数
	 * @param int nextTag 在分页查找时，指定下一个相机和区域的索引
	 * @param ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>>>> domianCamera （必填）指定相机和区域，支持多区域入参，每个区域对应的相机数量不限
	 * @return String
	 * @details 该接口为阻塞式接口
	 */
	public native String signalGenerateReport(int reportType, XCTime beginTime, XCTime endTime, int timeType, boolean queueDetail, int maxResult, int nextTag, ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>>>> domianCamera);

	/**
	 * @fn getType
	 * @brief 获取智能分析类型
	 * @return int 返回智能分析类型
	 * @details 智能分析类型有 BIType
	 */
	@Override
	public native int getType();
}
