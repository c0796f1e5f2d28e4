package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * 描述：车辆类型
 */

public interface VehicleTypeInfo {
    /**
     * 获取车辆类型名字
     * @return
     */
    String getName();
}
