package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;

/**
 * Hot spot adapted to ResourceRef; the description is taken from the describe field.
 */
public class MapHotSpot extends OSMMapHotSpotEntity implements ResourceRef {
    public MapHotSpot() {
    }

    @Override
    public String getDescription() {
        return super.getDescribe();
    }

    @Override
    public Resource getResource() {
        return (Resource)super.getLogicalResource();
    }

    @Override
    public int getMapType() {
        return super.getMapType();
    }

    @Override
    public String getName() {
        return super.getName();
    }
}
