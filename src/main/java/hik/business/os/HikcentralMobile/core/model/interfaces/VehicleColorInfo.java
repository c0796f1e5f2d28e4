package hik.business.os.HikcentralMobile.core.model.interfaces;

/*
 * 描述：车辆颜色
 */

public interface VehicleColorInfo {
    /**
     * 获取车辆颜色名字
     * @return
     */
    String getName();
}
