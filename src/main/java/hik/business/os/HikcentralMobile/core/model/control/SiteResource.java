package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Site adapter whose children are the areas paged under its root area.
 */
public class SiteResource extends OSBSiteEntity implements AreaNode {
    public ResourceArea getRootAreaNode() {
        return (ResourceArea) super.getRootArea();
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public boolean isRemoteSite() {
        return super.isRemoteSite();
    }

    @Override
    public List<TreeNode> getChildren() {
        List<TreeNode> areaList = new ArrayList<>();
        AreaItem areaItem = (AreaItem) super.getRootArea();
        for (OSBAreaEntity item : ResourceCache.getInstance().getAreaPager(areaItem).getLoadedAreas()) {
            areaList.add((ResourceArea) item);
        }
        return areaList;
    }

    @Override
    public boolean hasChildren() {
        return this.getRootAreaNode().hasChildren();
    }
}
