package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;

/**
 * Empty subclass adding the UI interface to the brand entity.
 */
public class VehicleBrand extends OSUVehicleBrandEntity implements VehicleBrandInfo {
}
