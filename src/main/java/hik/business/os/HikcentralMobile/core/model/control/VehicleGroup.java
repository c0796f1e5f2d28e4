package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleColorInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleGroupInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleGroupEntity;

/**
 * Empty subclass adding the UI interfaces to the group entity; the group loader hands groups on
 * as VehicleColorInfo.
 */
public class VehicleGroup extends OSUVehicleGroupEntity implements VehicleGroupInfo, VehicleColorInfo {
}
