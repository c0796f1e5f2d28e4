package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

/**
 * Unlike ModelOSMFactory, these creators are native and take the site, id and type needed to bind
 * to an existing object.
 */
public class OSMFactory {
    public static native OSMEmapService createEmapService();

    public static native OSMGISInfoEntity createGISEntity(String id);

    /**
     * Hot spot, hot zone and label creators share the same site, id and type signature.
     */
    public static native OSMMapHotSpotEntity createMapHotSpotEntity(OSBSiteEntity siteEntity,
                                                                    String id, int type);
    public static native OSMMapHotZoneEntity createMapHotZoneEntity(OSBSiteEntity siteEntity,
                                                                    String id, int type);

    public static native OSMMapLabelEntity createMapLabelEntity(OSBSiteEntity siteEntity,
                                                                String id, int type);
    public static native OSMMapService createMapService();
}
