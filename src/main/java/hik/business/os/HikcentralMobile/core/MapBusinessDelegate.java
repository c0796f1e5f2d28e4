/*
 * Extends the map library's model factory so e-map, GIS info, hot spot, hot zone and label
 * entities are created as this module's control classes, with a new object on each call.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.EmapControlModel;
import hik.business.os.HikcentralMobile.core.model.control.MapGisInfo;
import hik.business.os.HikcentralMobile.core.model.control.MapHotSpot;
import hik.business.os.HikcentralMobile.core.model.control.MapHotZone;
import hik.business.os.HikcentralMobile.core.model.control.MapLabel;
import hik.common.os.hcmmapbusiness.ModelOSMFactory;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;

/**
 * 地图业务模型工厂: 电子地图、GIS信息、热点、热区、标签对象为本模块的control类
 */
public class MapBusinessDelegate extends ModelOSMFactory {

    @Override
    public OSMEmapEntity createEmapEntity() {
        // The e-map entity is created as EmapControlModel; the other map entity types each get
        // their own class below.
        return new EmapControlModel();
    }

    @Override
    public OSMGISInfoEntity createGISInfoEntity() {
        return new MapGisInfo();
    }

    @Override
    public OSMMapHotSpotEntity createMapHotSpotEntity() {
        return new MapHotSpot();
    }

    @Override
    public OSMMapHotZoneEntity createMapHotZoneEntity() {
        return new MapHotZone();
    }

    @Override
    public OSMMapLabelEntity createMapLabelEntity() {
        return new MapLabel();
    }
}
