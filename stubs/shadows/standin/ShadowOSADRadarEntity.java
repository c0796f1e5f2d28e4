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

    /** Arming: the radar's record keeps its state ("arming": 0 disarmed, 1 armed). */
    @Implementation
    protected int getArmingStatus() {
        return BaseData.num(ResourceData.record(real), "arming");
    }

    @Implementation
    protected boolean requestArmingStatus(XCError error) {
        return ResourceData.reachable(real, error);
    }

    /** The stand-in's users may arm and disarm every radar. */
    @Implementation
    protected boolean hasArmTrigger() {
        return true;
    }

    @Implementation
    protected boolean arming(XCError error) {
        return arm(1, error);
    }

    @Implementation
    protected boolean disarm() {
        return arm(0, new XCError());
    }

    private boolean arm(int state, XCError error) {
        if (!ResourceData.reachable(real, error)) {
            return false;
        }
        ResourceData.record(real).addProperty("arming", state);
        return true;
    }
}
