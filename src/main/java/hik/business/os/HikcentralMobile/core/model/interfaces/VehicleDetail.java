package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * Vehicle details for an alarm; AlarmEvent.getVehicleInfo returns null when none exist.
 */
public interface VehicleDetail {
    /**
     * 获取车牌号
     * @return
     */
    public String getPlateNumber();
    /**
     * 获取国家类型
     * @return
     */
    public int getCountry();
    /**
     * 获取车主姓名
     * @return
     */
    public String getOwnerName();
    /**
     * 获取车主联系方式
     * @return
     */
    public String getOwnerPhone();
    /**
     * 获取方向
     * @return
     */
    public int getVehicleDirectionType();
    /**
     * 获取车辆颜色
     * @return
     */
    public OSUVehicleColorEntity getVehicleColor();
    /**
     * 获取车辆品牌
     * @return
     */
    public OSUVehicleBrandEntity getVehicleBrand();
    /**
     * 获取车辆类型
     * @return
     */
    public OSUVehicleTypeEntity getVehicleType();
}
