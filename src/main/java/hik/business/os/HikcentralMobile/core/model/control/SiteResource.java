package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUINode;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUISite;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Site adapter whose children are the areas paged under its root area.
 */
public class SiteResource extends OSBSiteEntity implements IUISite {
    public IUIArea getRootAreaNode() {
        return (IUIArea) super.getRootArea();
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
    public List<IUINode> getChildren() {
        List<IUINode> areaList = new ArrayList<>();
        AreaItem areaItem = (AreaItem) super.getRootArea();
        for (OSBAreaEntity item : ResourceCache.getInstance().getAreaPager(areaItem).getAreas()) {
            areaList.add((IUIArea) item);
        }
        return areaList;
    }

    @Override
    public boolean hasChildren() {
        return this.getRootAreaNode().hasChildren();
    }
}
