package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleGroupInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleGroupEntity;

/**
 * Empty subclass adding the UI interface to the group entity.
 */
public class VehicleGroup extends OSUVehicleGroupEntity implements VehicleGroupInfo {
}
