package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Alarm push message; the vehicle getter applies to vehicle-triggered alarms.
 */
public interface AlarmSubscriptionMsg extends SubscriptionMessage {
    /**
     * 获取车牌号码
     * @return 车牌号码
     */
    String getPlateNumber();

    /**
     * 获取触发报警的资源
     * @return 资源
     */
    Resource getResource3();

    /**
     * 获取触发报警的车辆
     * @return
     */
    VehicleAlarmInfo getAlarmVehicle();
}
