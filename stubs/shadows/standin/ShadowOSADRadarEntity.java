/*
 * Stand-in for a radar of the native alarm-device library, read from its record.
 */
package standin;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSADRadarEntity.class)
public class ShadowOSADRadarEntity {

    @RealObject
    private OSADRadarEntity real;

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
    protected boolean editFavoriteStatus(boolean isFavorite, XCError error) {
        return ResourceData.setFavourite(real, isFavorite, error);
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        return ResourceData.requestInfo(real, error);
    }

    @Implementation
    protected ArrayList<OSVCameraEntity> getCameras() {
        return ResourceData.cameras(real);
    }
}
