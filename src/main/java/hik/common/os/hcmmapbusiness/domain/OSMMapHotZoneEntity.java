package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Unlike a hot spot, a hot zone links to another e-map and carries a location string.
 */
public class OSMMapHotZoneEntity {
    public native boolean requestHotZoneInfo(XCError error);
    public native void setName(String name);
    public native String getName();
    public native String getID();
    public native   void     setDescribe(String describe);
    public native   String   getDescribe();
    public native   void     setLocation(String location);
    public native   String   getLocation();
    public native   void     setAssociatedEmap(OSMEmapEntity emap);
    public native   OSMEmapEntity getAssociatedEmap();
    public native   int      getMapType();
    public native   OSBSiteEntity getSite();
}
