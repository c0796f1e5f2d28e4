package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmvehiclebusiness.params.OSUVehicleBrandResult;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleColorResult;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleGroupEntityListResult;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleTypeResult;
import hik.common.os.xcfoundation.XCError;

/**
 * Description:车辆服务
 */
public class OSUVehicleService {
    /**
     * Title:请求品牌列表
     */
    public native static OSUVehicleBrandResult requestVehicleBrandList(XCError error);

    /**
     * Title:请求车辆类型列表
     */
    public native static OSUVehicleTypeResult requestVehicleTypeList(XCError error);

    /**
     * Title:请求车身颜色列表
     */
    public native static OSUVehicleColorResult requestVehicleColorList(XCError error);

    /**
     * Title:获取车辆组列表
     */
    public native static OSUVehicleGroupEntityListResult requestVehicleGroupList(XCError error);

    /**
     * Title:添加车辆
     *
     * @param vehicleEntity 车
     * @return 是否成功
     */
    public native static boolean addVehicle(OSUVehicleEntity vehicleEntity, XCError error);
}
