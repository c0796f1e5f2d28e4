package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.AreaInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;

/**
 * GIS entity adapted to AreaInfo.
 */
public class MapGisInfo extends OSMGISInfoEntity implements AreaInfo {
    public MapGisInfo() {
    }

    @Override
    public AreaNode getArea() {
        return (AreaNode)super.getSite();
    }
}
