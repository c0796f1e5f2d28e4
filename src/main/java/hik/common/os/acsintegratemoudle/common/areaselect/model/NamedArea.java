package hik.common.os.acsintegratemoudle.common.areaselect.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

import java.util.List;

/**
 * 名称展示类
 */
public class NamedArea implements TreeNode {
    /**
     * Leaf node that only carries a display name.
     */
    private String name;

    public NamedArea(String name) {
        this.name = name;
    }

    @Override
    public List<TreeNode> getChildren() {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
