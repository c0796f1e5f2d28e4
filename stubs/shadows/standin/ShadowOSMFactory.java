/*
 * Stand-in for the native factory of map objects: a hot spot (a resource on a map, by the
 * resource's id), a hot zone or a label of the server's e-maps (see MapData); a GIS element,
 * which this server has none of.
 */
package standin;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMFactory;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSMFactory.class)
public class ShadowOSMFactory {

    @Implementation
    protected static OSMGISInfoEntity createGISEntity(String id) {
        OSMGISInfoEntity entity = (OSMGISInfoEntity) MapData.bridge().createGISInfoEntity();
        StandInServer.get().record(entity).addProperty("id", id);
        return entity;
    }

    @Implementation
    protected static OSMMapHotSpotEntity createMapHotSpotEntity(OSBSiteEntity siteEntity, String id, int type) {
        return MapData.hotSpot(siteEntity, id, type);
    }

    @Implementation
    protected static OSMMapHotZoneEntity createMapHotZoneEntity(OSBSiteEntity siteEntity, String id, int type) {
        return MapData.hotZone(siteEntity, id, type);
    }

    @Implementation
    protected static OSMMapLabelEntity createMapLabelEntity(OSBSiteEntity siteEntity, String id, int type) {
        return MapData.label(siteEntity, id, type);
    }
}
