package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * 描述：车辆超时报警。
 */

public interface VehicleAlarmInfo extends VehicleRecord {
 
}
