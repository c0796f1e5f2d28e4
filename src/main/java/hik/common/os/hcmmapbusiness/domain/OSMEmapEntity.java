package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * All accessors are native; state lives on the native side, and errors from the two request calls
 * are reported through the passed XCError.
 */
public class OSMEmapEntity {
    public native float getScale();
    public native void setScale(float scale);
    public native String getFilePath();
    public native void   setFilePath(String filePath);
    public native int    getViewXpos();
    public native void setViewXpos(int viewXpos);
    public native int    getViewYpos();
    public native void setViewYpos(int viewYpos);
    public native OSBSiteEntity getSite();
    public native String getName();
    public native void   setName(String name);
    public native String getID();
    /**
     * Returns the picture bytes; failure details go into the XCError argument.
     */
    public native byte[] requestPicture(XCError e);
    public native boolean requestEmapInfo(XCError error);
}
