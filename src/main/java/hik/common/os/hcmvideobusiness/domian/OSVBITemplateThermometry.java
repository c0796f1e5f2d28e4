package hik.common.os.hcmvideobusiness.domian;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * @class OSVBITemplateThermometry
 * @extends OSVBITemplate
 * @brief 测温预置点信息
 */
public class OSVBITemplateThermometry implements OSVBITemplate {
	/**
	 * @fn requestPresetList
	 * @brief 获取目标相机的测温预置点列表
	 * @param OSVCameraEntity camera: 目标相机
	 * @param XCError error 请求失败的错误码
	 * @return ArrayList<OSVThermometryPresetEnity>
	 */
	public native ArrayList<OSVThermometryPresetEnity> requestPresetList(OSVCameraEntity camera, XCError error);

	/**
	 * @fn signalGenerateReport
	 * @brief 获取指定通道测温监控点/区域的巡检及统计结果报表信息
	 * @param int reportType （必填）指定报表类型
	 * @param XCTime beginTime （必填）起始时间
	 * @param XCTime endTime （必填）结束时间
	 * @param ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>>>> domianCamera （必填）指定相机和区域，支持多区域入参，每个区域对应的相机数量不限
	 * @return String
	 * @details 该接口为阻塞式接口
	 */
	public native String signalGenerateReport(int reportType, XCTime beginTime, XCTime endTime, ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>>>> domianCamera);

	/**
	 * @fn getType
	 * @brief 获取智能分析类型
	 * @return int 返回智能分析类型
	 * @details 智能分析类型有 BIType
	 */
	@Override
	public native int getType();
}
