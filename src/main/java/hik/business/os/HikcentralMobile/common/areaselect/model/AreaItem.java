package hik.business.os.HikcentralMobile.common.areaselect.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

import java.util.List;

/**
 * The class of area item
 *
 * */
public class AreaItem implements TreeNode {
    private String areaName;

    public AreaItem(String name) {
        this.areaName = name;
    }

    /**
     * Always null, matching hasChildren() returning false, so an area is a leaf with no child
     * list; callers must check hasChildren() before iterating.
     */
    @Override
    public List<TreeNode> getChildren() {
        return null;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public String getName() {
        return areaName;
    }
}
