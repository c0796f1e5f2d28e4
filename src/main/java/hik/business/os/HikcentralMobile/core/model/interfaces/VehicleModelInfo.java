package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * 描述：车辆型号
 */

public interface VehicleModelInfo {
    /**
     * 获取车辆型号名字
     * @return
     */
    String getName();
}
