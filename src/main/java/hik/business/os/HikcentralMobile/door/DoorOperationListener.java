package hik.business.os.HikcentralMobile.door;

import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;

/**
 * Callback that receives a door operation together with its direction type.
 */
public interface DoorOperationListener {

  void operateDoor(DOOR_OPERATION doorOperation, DOOR_DIRECTION_TYPE doorDirectionType);

}
