package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;

/**
 * 
 * 人员组信息Wrapper类
 */
public class PersonGroupWrapper implements PersonGroup {
    private String name;

    private PersonGroup wrappedGroup;

    public PersonGroupWrapper(String name, PersonGroup wrappeGroup) {
        this.name = name;
        this.wrappedGroup = wrappeGroup;
    }

    /**
     * Gives access to the original group for callers that need it.
     */
    public PersonGroup wrappedGroup() {
        return wrappedGroup;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public OSBPersonGroupEntity getParentGroup() {
        return this.wrappedGroup.getParentGroup();
    }

    @Override
    public boolean hasChildGroup() {
        return this.wrappedGroup.hasChildGroup();
    }

}
