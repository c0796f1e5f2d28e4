package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * 描述：车辆品牌信息
 */

public interface VehicleBrandInfo {
    /**
     * 获取车辆品牌名字
     * @return
     */
    String getName();
}
