package hik.business.os.HikcentralMobile.common.areaselect.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

/**
 * Holds up to two chosen tree nodes; either may be null until it is set, and nothing ties the
 * secondary to the primary.
 */
public class AreaSelection {
    private TreeNode primary = null;
    private TreeNode secondary = null;

    public TreeNode getPrimary() {
        return primary;
    }

    public void setPrimary(TreeNode primary) {
        this.primary = primary;
    }

    public TreeNode getSecondary() {
        return secondary;
    }

    public void setSecondary(TreeNode secondary) {
        this.secondary = secondary;
    }
}
