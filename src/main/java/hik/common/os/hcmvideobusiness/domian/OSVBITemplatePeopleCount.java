package hik.common.os.hcmvideobusiness.domian;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * @class OSVBITemplatePeopleCount
 * @extends OSVBITemplate
 * @brief 人数统计信息
 */
public class OSVBITemplatePeopleCount implements OSVBITemplate {
    /**
     * @fn signalGenerateReport
     * @brief 生成人数统计报表，支持同步、阻塞线程调用
     * @param int reportType （必填）指定报表类型
     * @param XCTime beginTime （必填）起始时间
     * @param XCTime endTime （必填）结束时间
     * @param ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> tree （必填）指定站点下相机信息，支持多站点入参，每个站点对应的相机数量不限
     * @return string
     * @details 该接口为阻塞式接口
     */
    public native String signalGenerateReport(int reportType, XCTime beginTime, XCTime endTime, ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> tree);

    /**
     * @fn getType
     * @brief 获取智能分析类型
     * @return int 返回智能分析类型
     * @details 智能分析类型有 BIType
     */
    @Override
    public native int getType();
}
