package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleColorInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;

/**
 * Empty subclass adding the UI interfaces to the color entity; the colour loader and the vehicle
 * records hand colours on as VehicleTypeInfo.
 */
public class VehicleColor extends OSUVehicleColorEntity implements VehicleColorInfo, VehicleTypeInfo {
}
