package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.param.OSMElementLocationResult;
import hik.common.os.xcfoundation.XCError;

public class OSMMapService {
    /**
     * Boolean result for the site's GIS API request; failure details go into e.
     */
    public static native boolean requestGISAPI(OSBSiteEntity site,XCError e);
    /**
     * Finds which e-maps contain the resource and whether it is on GIS.
     */
    public static native OSMElementLocationResult requestElementLocation(
                                                                IOSBLogicalResourceEntity resourceEntity,
                                                                XCError e);
}
