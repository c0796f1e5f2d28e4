package hik.business.os.HikcentralMobile.core.model.control;

import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;

/**
 * Empty subclass kept as a distinct type over the user entity.
 */
public class VehicleLog extends OSBUserEntity {
}
