package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * Adds no members; it exists so a type entity can be cast to VehicleModelInfo.
 */
public class VehicleTypeItem extends OSUVehicleTypeEntity implements VehicleModelInfo {
}
