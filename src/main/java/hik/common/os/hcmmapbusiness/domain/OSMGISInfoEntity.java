package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Request fills this entity from the native side; outcome is the boolean, details in the XCError.
 */
public class OSMGISInfoEntity {
    public native  boolean requestGISInfo(XCError error);

    public native  String  getLocation();
    public native  void    setLocation(String location);

    public native void setName(String name);
    public native String getName();
    public native String getID();
    public native OSBSiteEntity getSite();
    public native String getRemark();
    public native void  setRemark(String remark);
}
