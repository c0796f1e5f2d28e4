package hik.common.os.acsintegratemoudle.door.callback;

import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;

/**
 * Receives a door command together with the resource it targets and the side of the door it
 * applies to.
 */
public interface DoorOperateCallback {
    void operate(ControlResource controlResource, DOOR_OPERATION operation, DOOR_DIRECTION_TYPE doorType);
}
