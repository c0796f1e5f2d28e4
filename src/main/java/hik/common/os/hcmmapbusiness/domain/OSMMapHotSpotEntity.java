package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Map type value can be compared with the OSMMapType constants.
 */
public class OSMMapHotSpotEntity {
    public native boolean requestHotSpotInfo(XCError error);
    public native void setName(String name);
    public native String getName();
    public native String getID();
    public native   void     setDescribe(String describe);
    public native   String   getDescribe();
    /**
     * The hot spot is tied to a logical resource rather than a map.
     */
    public native   void     setLogicalResource(IOSBLogicalResourceEntity resource);
    public native   IOSBLogicalResourceEntity getLogicalResource();
    public native   int      getMapType();
    public native   OSBSiteEntity getSite();
}
