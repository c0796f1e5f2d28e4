package hik.common.os.alarmlog.datatype;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * 车辆信息类
 */

public class OSAlarmVehicleInfo {
    //获取车牌号码
    public native String getPlateNum();
    //获取车辆速度
    public native int getSpeed();
    //获取车辆速度限度
    public native int getSpeedLimit();
    //获取所在国家
    public native int getCountry();
    //获取车辆方向
    public native int getVehicleDirection();
    //获取车辆品牌
    public native OSUVehicleBrandEntity getVehicleBrand();
    //获取车辆颜色
    public native OSUVehicleColorEntity getVehicleColor();
    //获取车辆类型
    public native OSUVehicleTypeEntity getVehicleType();
}
