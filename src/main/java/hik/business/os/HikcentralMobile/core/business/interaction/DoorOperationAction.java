package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Runs one door command on the given door index and reports the resulting error.
 */
public class DoorOperationAction extends InteractionAction {

    private OSACDoorEntity door;
    private DOOR_OPERATION operation;
    private int doorIndex;
    private DoorOperationListener listener;

    public interface DoorOperationListener {
        void onDoorOperationFinished(XCError error);
    }

    public DoorOperationAction(OSACDoorEntity door, DOOR_OPERATION operation,
                               int doorIndex, DoorOperationListener listener) {
        this.door = door;
        this.operation = operation;
        this.doorIndex = doorIndex;
        this.listener = listener;
    }

    @Override
    public XCError run() {

        XCError error = new XCError();

        // A null operation throws here; an operation not listed below leaves the error unchanged
        // and runs nothing.
        switch (operation) {

            case OPEN:
                door.openDoor(doorIndex, error);
                break;

            case CLOSE:
                door.closeDoor(doorIndex, error);
                break;

            case KEEP_OPEN:
                door.alwaysOpenDoor(doorIndex, error);
                break;

            case KEEP_CLOSED:
                door.alwaysCloseDoor(doorIndex, error);
                break;

            default:
                break;
        }
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (null != listener) {
            listener.onDoorOperationFinished(error);
        }
    }

}
