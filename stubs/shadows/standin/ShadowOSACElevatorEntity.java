/*
 * Stand-in for an elevator of the native access-control library, read from its record; its
 * floors ("floors": id, name and state) are made through the library's bridge, each marked with
 * its elevator.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSACElevatorEntity.class)
public class ShadowOSACElevatorEntity {

    @RealObject
    private OSACElevatorEntity real;

    @Implementation
    protected ArrayList<OSACFloorEntity> getFloors() {
        ArrayList<OSACFloorEntity> floors = new ArrayList<>();
        for (JsonObject floor : BaseData.objects(ResourceData.record(real).getAsJsonArray("floors"))) {
            floor.addProperty("elevator", ResourceData.id(real));
            floors.add(StandInServer.get().entity("floor:" + ResourceData.id(real) + ":" + BaseData.str(floor, "id"), floor,
                    () -> (OSACFloorEntity) ShadowHCMAccessControlBusinessSDK.bridge.createOSACFloorEntity()));
        }
        return floors;
    }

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
    protected boolean editFavoriteStatus(boolean favorite, XCError error) {
        return ResourceData.setFavourite(real, favorite, error);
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
