package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * UVSS car check unit resource; createLogicalResource builds it for resource type 3.
 */
public class OSUCarCheckUnitEntity implements IOSBLogicalResourceEntity
{
    public native boolean isFavorite();

    public native boolean isOnline();

    public native boolean editFavoriteStatus(boolean state, XCError error);

    /**
     * Takes an OSUUVSSPermissionType value.
     */
    public native boolean getPermission(int type);

    public native boolean isAddedToEmap();

    public native int getLogicalResourceType();

    public native String getID();

    public native String getName();

    public native OSBAreaEntity getParentArea();

    public native boolean requestLogicalResourceInfo(XCError error);

    /**
     * Camera linked to this unit.
     */
    public native IOSBLogicalResourceEntity getCamera();
}
