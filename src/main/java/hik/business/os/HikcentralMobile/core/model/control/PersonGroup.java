package hik.business.os.HikcentralMobile.core.model.control;

import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;

/**
 * Adapts the base group entity to the PersonGroup interface.
 */
public class PersonGroup extends OSBPersonGroupEntity implements hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup {
    public PersonGroup() {
    }
}
