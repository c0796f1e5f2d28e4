package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * 车辆分组信息
 */
public interface VehicleGroupInfo {
    /**
     * 获取车辆分组名字
     */
    String getName();
}
