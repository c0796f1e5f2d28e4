/*
 * Stand-in for a door (access point) of the native access-control library, read from its record:
 * lock state ("lock": 0 locked, 1 unlocked), door magnet ("magnet": 0 closed, 1 open), entry and
 * exit policy ("policyIn", "policyOut": 2 keep open, 3 keep closed, 4 normal), device types and the
 * control types of a type-5 device ("deviceType", "acsDeviceType", "controlTypes"), linked cameras
 * and permissions. A command sets the lock and the policy of the direction it names (0 in, 1 out)
 * and pushes the new state to the app when it subscribed to the door; a door whose device is
 * offline refuses it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSACDoorEntity.class)
public class ShadowOSACDoorEntity {

    private static final int NORMAL = 4;
    private static final int KEEP_OPEN = 2;
    private static final int KEEP_CLOSED = 3;

    @RealObject
    private OSACDoorEntity real;

    private JsonObject record() {
        return ResourceData.record(real);
    }

    /**
     * The door's device reports a new state on its own (someone opened the door on site): the
     * server's record changes and the message is pushed to the app if it subscribed.
     */
    public static void report(String doorId, String field, int value) {
        BaseData.findResource(doorId).addProperty(field, value);
        push(doorId);
    }

    private static void push(String doorId) {
        IOSBMessageEntity message = (IOSBMessageEntity) BaseData.bridge()
                .createOSBMessageEntity(OSBMessageSubscriptionType.DOORSTATECHANGED);
        StandInServer.get().record(message).addProperty("resource", doorId);
        ShadowOSBMessageSubscriptionService.push(doorId, message);
    }

    private boolean command(int direction, int lock, int policy, XCError error) {
        if (!ResourceData.reachable(real, error)) {
            return false;
        }
        record().addProperty("lock", lock);
        record().addProperty(direction == 1 ? "policyOut" : "policyIn", policy);
        push(getID());
        return true;
    }

    @Implementation
    protected boolean openDoor(int leader, XCError error) {
        return command(leader, 1, NORMAL, error);
    }

    @Implementation
    protected boolean closeDoor(int leader, XCError error) {
        return command(leader, 0, NORMAL, error);
    }

    @Implementation
    protected boolean alwaysOpenDoor(int leader, XCError error) {
        return command(leader, 1, KEEP_OPEN, error);
    }

    @Implementation
    protected boolean alwaysCloseDoor(int leader, XCError error) {
        return command(leader, 0, KEEP_CLOSED, error);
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
    protected boolean getPermission(int permissionType) {
        return ResourceData.permitted(real, permissionType);
    }

    @Implementation
    protected List<OSVCameraEntity> getCameras() {
        return ResourceData.cameras(real);
    }

    @Implementation
    protected int getDoorMagNetStatus() {
        return BaseData.num(record(), "magnet");
    }

    @Implementation
    protected int getDoorLockStatus() {
        return BaseData.num(record(), "lock");
    }

    @Implementation
    protected int getPolicyInStatus() {
        return record().has("policyIn") ? BaseData.num(record(), "policyIn") : NORMAL;
    }

    @Implementation
    protected int getPolicyOutStatus() {
        return record().has("policyOut") ? BaseData.num(record(), "policyOut") : NORMAL;
    }

    @Implementation
    protected int getDeviceType() {
        return BaseData.num(record(), "deviceType");
    }

    @Implementation
    protected int getOSACDeviceType() {
        return BaseData.num(record(), "acsDeviceType");
    }

    @Implementation
    protected int[] getAccessControlTypes() {
        JsonArray types = record().getAsJsonArray("controlTypes");
        int[] values = new int[types == null ? 0 : types.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = types.get(i).getAsInt();
        }
        return values;
    }
}
