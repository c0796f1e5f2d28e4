/*
 * Mutable pair of groups with no checks; setGroup and updateGroup overwrite their field, and
 * either may be null.
 */
package hik.business.os.HikcentralMobile.person.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;

/**
 * One level of the person group picker: the group whose children the level shows, and the group
 * chosen on that level (null until a choice is made there).
 */
public class GroupNode {
    private PersonGroup group;
    private PersonGroup childGroup;

    public PersonGroup getGroup() {
        return group;
    }

    public void setGroup(PersonGroup group) {
        this.group = group;
    }

    public PersonGroup getChildGroup() {
        return childGroup;
    }

    /**
     * Records the group chosen on this level.
     */
    public void updateGroup(PersonGroup childGroup) {
        this.childGroup = childGroup;
    }
}
