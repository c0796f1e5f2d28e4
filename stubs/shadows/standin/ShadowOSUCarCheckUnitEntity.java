/*
 * Stand-in for a car-check unit (UVSS) of the native vehicle library, read from its record; its
 * camera is the first of its linked cameras.
 */
package standin;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSUCarCheckUnitEntity.class)
public class ShadowOSUCarCheckUnitEntity {

    @RealObject
    private OSUCarCheckUnitEntity real;

    @Implementation
    protected String getID() {
        return ResourceData.id(real);
    }

    @Implementation
    protected String getName() {
        return ResourceData.name(real);
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        return ResourceData.area(real);
    }

    @Implementation
    protected boolean isOnline() {
        return ResourceData.online(real);
    }

    @Implementation
    protected boolean isFavorite() {
        return ResourceData.favourite(real);
    }

    @Implementation
    protected int getLogicalResourceType() {
        return ResourceData.type(real);
    }

    @Implementation
    protected boolean editFavoriteStatus(boolean state, XCError error) {
        return ResourceData.setFavourite(real, state, error);
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        return ResourceData.requestInfo(real, error);
    }

    @Implementation
    protected boolean getPermission(int type) {
        return ResourceData.permitted(real, type);
    }

    @Implementation
    protected IOSBLogicalResourceEntity getCamera() {
        List<IOSBLogicalResourceEntity> cameras = ResourceData.cameras(real);
        return cameras.isEmpty() ? null : cameras.get(0);
    }
}
