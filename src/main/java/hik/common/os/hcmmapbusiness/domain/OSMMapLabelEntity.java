package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Same request, name, describe, map type and site pattern as the hot spot, with no linked object.
 */
public class OSMMapLabelEntity {
    public native boolean requestMapLabelInfo(XCError error);
    public native void setName(String name);
    public native String getName();
    public native String getID();
    public native String getDescribe();
    public native void setDescribe(String describe);
    public native int getMapType();
    public native OSBSiteEntity getSite();
}
