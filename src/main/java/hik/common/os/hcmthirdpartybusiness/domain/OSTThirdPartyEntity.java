package hik.common.os.hcmthirdpartybusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * Third-party logical resource; all state lives in native code and every method reads or acts on
 * it there.
 */
public class OSTThirdPartyEntity implements IOSBLogicalResourceEntity
{
    public native boolean isOperationControl();

    public native List<OSTThirdOperationEntity> getOperations();

    /**
     * Runs one operation from getOperations; on a false return the reason is written into the
     * given error object.
     */
    public native boolean operationAction(OSTThirdOperationEntity action, XCError error);

    public native boolean isCustomIcon();

    /**
     * Fetches icon data from native code; failure details go into the error object.
     */
    public native byte[] requestIconInfo(XCError error);

    public native int getLogicalResourceType();
    public native String getID();
    public native String getName();

    /**
     * Result text of the last operation run.
     */
    public native String getOperationResult();

    public native String getTypeName();

    public native String getGuid();

    public native String getPlatformName();

    public native boolean isAddedToEmap();
    public native boolean isOnline();

    /**
     * Sets the favorite flag to the given state; a false return means the change failed and the
     * error object says why.
     */
    public native boolean editFavoriteStatus(boolean state, XCError error);
    public native boolean isFavorite();

    /**
     * Refreshes this resource's details from native code; the error object is filled on failure.
     */
    public native boolean requestLogicalResourceInfo(XCError error);

    public native OSBAreaEntity getParentArea();
}
