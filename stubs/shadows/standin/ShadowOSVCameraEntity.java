package standin;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a camera object of the native video library, read from its record in an area of
 * the server: name, area, online state, favourite state, permissions, and its snapshot (a JPEG the
 * stand-in makes; none while the camera is offline).
 */
@Implements(OSVCameraEntity.class)
public class ShadowOSVCameraEntity {

    @RealObject
    private OSVCameraEntity real;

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
    protected boolean editFavoriteStatus(boolean favoriteStatus, XCError error) {
        return ResourceData.setFavourite(real, favoriteStatus, error);
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        return ResourceData.requestInfo(real, error);
    }

    @Implementation
    protected boolean getPermission(int permission) {
        return ResourceData.permitted(real, permission);
    }

    @Implementation
    protected String getSnapshotIdentifier() {
        return ResourceData.id(real);
    }

    @Implementation
    protected byte[] snapshot(int scaling, int quality) {
        return ResourceData.snapshot(real, scaling, quality);
    }

    @Implementation
    protected String getRemoteID() {
        return ResourceData.id(real);
    }

    @Implementation
    protected boolean getAbility(int ability) {
        return AnalysisData.hasAbility(ResourceData.id(real), ability);
    }

    @Implementation
    protected boolean isAddedToEmap() {
        return !MapData.holding(ResourceData.id(real)).isEmpty();
    }
}
