package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Vehicle subscription push; time, title and source resource come from SubscriptionMessage.
 */
public interface VehicleSubscriptionMsg extends SubscriptionMessage {
    /**
     * 获取车辆信息
     * @return 车辆信息
     */
    VehicleInfo getVehicle();

    /**
     * 获取车牌号码
     * @return 车牌号码
     */
    String getPlateNumber();

    /**
     * 获取捕获车辆的相机
     * @return 资源
     */
    Resource getResource2();
}
