package hik.common.os.hcmvehiclebusiness.params;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * 车辆查询参数类
 */
public class VehicleLogParams {
    /**
     * Public fields with no defaults set here: objects start as null and ints start as 0.
     */
    public XCTime beginTime;                // 开始时间
    public XCTime endTime;                  // 结束时间
    public int searchType;                  // 搜索类型
    /**
     * The resources to search; null or empty is passed on unchanged.
     */
    public List<IOSBLogicalResourceEntity> resources;   // 设备列表
    public String plateLicense;             // 车牌号
    public String ownerName;                // 车主姓名
    /**
     * The int filters below are raw codes; this class gives no meaning to 0.
     */
    public int m_noPlateLicense;            // 无车牌过滤条件
    public int m_vehicleDirectionType;      // 车辆方向
    public int m_vehicleType;               // 车辆类型
    public int m_vehicleColor;              // 车辆颜色
    public int m_vehicleBrand;              // 车辆品牌
    public int m_country;                   // 国家
    public int markstatus;                  // 车辆标注状态
}
