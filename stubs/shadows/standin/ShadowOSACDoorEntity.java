package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a door of the access-control library (OSACDoorEntity) and the device behind it.
 * Its state is the door's record in stubs/data/server.json: "online", "lock" (0 locked, 1
 * unlocked), "magnet" (0 closed, 1 open), "policyIn" / "policyOut" (1 sleep, 2 keep open, 3 keep
 * closed, 4 normal, the default), "deviceType" (1 barrier, 2 unknown to the server) and
 * "permissions" (open, close, alarm handling; all granted when absent). A command sets the lock
 * and the policy of the direction it names (0 in, 1 out) and pushes the new state to the app
 * when it subscribed to the door; a door that is offline refuses it as the device SDK does.
 */
@Implements(OSACDoorEntity.class)
public class ShadowOSACDoorEntity {

    /** The device SDK's error when the device cannot be reached. */
    public static final int DEVICE_UNREACHABLE = 7;
    public static final String DEVICE_MODULE = "HCNetSDK";

    @RealObject
    private OSACDoorEntity real;

    private JsonObject record() {
        return BaseData.resourceRecord(real);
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
        JsonObject record = record();
        if (!BaseData.flag(record, "online")) {
            error.setErrorCode(DEVICE_UNREACHABLE);
            error.setErrorModule(DEVICE_MODULE);
            error.setErrorDes("cannot connect to the device of " + getName());
            return false;
        }
        record.addProperty("lock", lock);
        record.addProperty(direction == 1 ? "policyOut" : "policyIn", policy);
        BaseData.ok(error);
        push(getID());
        return true;
    }

    @Implementation
    protected boolean openDoor(int leader, XCError error) {
        return command(leader, 1, 4, error);
    }

    @Implementation
    protected boolean closeDoor(int leader, XCError error) {
        return command(leader, 0, 4, error);
    }

    @Implementation
    protected boolean alwaysOpenDoor(int leader, XCError error) {
        return command(leader, 1, 2, error);
    }

    @Implementation
    protected boolean alwaysCloseDoor(int leader, XCError error) {
        return command(leader, 0, 3, error);
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected boolean isOnline() {
        return BaseData.flag(record(), "online");
    }

    @Implementation
    protected boolean isFavorite() {
        return BaseData.isFavourite(getID());
    }

    @Implementation
    protected boolean editFavoriteStatus(boolean isFavoritePerson, XCError error) {
        BaseData.setFavourite(getID(), isFavoritePerson);
        BaseData.ok(error);
        return true;
    }

    @Implementation
    protected int getLogicalResourceType() {
        return ShadowOSACDoorService.DOOR;
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        return BaseData.area(BaseData.findArea(BaseData.str(record(), "area")));
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        if (BaseData.findResource(getID()) == null) {
            BaseData.fail(error, 19, "no such door");
            return false;
        }
        BaseData.ok(error);
        return true;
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
        return record().has("policyIn") ? BaseData.num(record(), "policyIn") : 4;
    }

    @Implementation
    protected int getPolicyOutStatus() {
        return record().has("policyOut") ? BaseData.num(record(), "policyOut") : 4;
    }

    @Implementation
    protected int getDeviceType() {
        return BaseData.num(record(), "deviceType");
    }

    @Implementation
    protected boolean getPermission(int permissionType) {
        JsonElement permissions = record().get("permissions");
        return permissions == null || permissions.getAsJsonArray().get(permissionType).getAsBoolean();
    }
}
