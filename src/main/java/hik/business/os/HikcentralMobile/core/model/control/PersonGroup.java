package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroupInfo;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;

/**
 * Adapts the base group entity to PersonGroupInfo.
 */
public class PersonGroup extends OSBPersonGroupEntity implements PersonGroupInfo {
    public PersonGroup() {
    }
}
