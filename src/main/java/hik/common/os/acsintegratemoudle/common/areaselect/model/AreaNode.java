package hik.common.os.acsintegratemoudle.common.areaselect.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

/**
 * 区域链
 */
public class AreaNode {
    /**
     * One level in the chain: the area shown at this level and the child chosen under it.
     */
    private TreeNode area = null;
    /**
     * Stays null until a child is chosen; lastLoadedIndex uses null to skip levels that were never
     * loaded.
     */
    private TreeNode child = null;

    public AreaNode() {
    }

    public TreeNode getArea() {
        return area;
    }

    public void setArea(TreeNode area) {
        this.area = area;
    }

    public TreeNode getChild() {
        return child;
    }

    public void setChild(TreeNode child) {
        this.child = child;
    }
}
