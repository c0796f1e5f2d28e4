package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *
 * 实现父类@link{OSBAreaEntity} AreaItem的Item
 */
public class AreaItem extends OSBAreaEntity implements ResourceArea {

    @Override
    public List<TreeNode> getChildren() {
        List<TreeNode> treeNodes = new ArrayList<TreeNode>();
        // Assumes getAreaPager never returns null for this area; every child must implement
        // TreeNode.
        List<OSBAreaEntity> resourceAreaPagerEntities = ResourceCache.getInstance().getAreaPager(this).getLoadedAreas();
        for (OSBAreaEntity resourceAreaPagerEntity : resourceAreaPagerEntities) {
            treeNodes.add((TreeNode) resourceAreaPagerEntity);
        }
        return treeNodes;
    }

    @Override
    public boolean hasChildren() {
        // This answer comes from the pager, which can differ from hasSubArea on the parent entity.
        return ResourceCache.getInstance().getAreaPager(this).isLastPageFull();
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public boolean hasSubArea() {
        return super.hasSubArea();
    }
}
