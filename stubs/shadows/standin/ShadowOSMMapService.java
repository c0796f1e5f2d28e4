/*
 * Stand-in for the server's map service: where a resource is (the e-maps that hold it; this
 * server has no GIS map, so nothing is on one and the GIS API is not offered).
 */
package standin;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapService;
import hik.common.os.hcmmapbusiness.param.OSMElementLocationResult;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSMMapService.class)
public class ShadowOSMMapService {

    @Implementation
    protected static boolean requestGISAPI(OSBSiteEntity site, XCError e) {
        BaseData.ok(e);
        return false;
    }

    @Implementation
    protected static OSMElementLocationResult requestElementLocation(IOSBLogicalResourceEntity resourceEntity, XCError e) {
        if (resourceEntity == null || BaseData.findResource(resourceEntity.getID()) == null) {
            BaseData.fail(e, 19, "no such resource");
            return null;
        }
        BaseData.ok(e);
        return new OSMElementLocationResult(MapData.holding(resourceEntity.getID()), false);
    }
}
