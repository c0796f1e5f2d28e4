package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleColorInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;

/**
 * Empty subclass adding the UI interface to the color entity.
 */
public class VehicleColor extends OSUVehicleColorEntity implements VehicleColorInfo {
}
