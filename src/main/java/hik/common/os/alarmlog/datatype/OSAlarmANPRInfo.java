package hik.common.os.alarmlog.datatype;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * 报警 ANPR 信息类
 */

public class OSAlarmANPRInfo {
    //获取车主名称
    public native String getOwnerName();
    //获取车主电话
    public native String getOwnerPhone();
    //获取车辆品牌
    public native OSUVehicleBrandEntity getVehicleBrand();
    //获取车辆颜色
    public native OSUVehicleColorEntity getVehicleColor();
    //获取车辆方向类型
    public native int getVehicleDirectionType();
    //获取车辆类型
    public native OSUVehicleTypeEntity getVehicleType();
    //获取车牌号码
    public native String getPlateNum();
    //获取所在国家
    public native int getCountry();
}
