package hik.business.os.HikcentralMobile.common.control.presenter;

import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.common.control.contract.DoorContract;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationAction;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Checks permissions for a door and runs the chosen operation on a background thread, then closes
 * the view when it finishes, whatever the error.
 */
public class DoorActionPresenter extends BasePresenter implements DoorContract.DoorPresenter, DoorOperationAction.DoorOperationListener {

    private OSACDoorEntity doorEntity;

    private DoorContract.DoorView view;

    public DoorActionPresenter(DoorContract.DoorView view, ControlResource dataResource) {
        this.view = view;
        // The resource must be an OSACDoorEntity; any other type throws ClassCastException here.
        doorEntity = (OSACDoorEntity) dataResource;
        // Runs in the constructor, so the view's containers must already be found before the
        // presenter is built.
        updateViewByDeviceType();
    }

    /**
     * 根据设备的类型更新视图
     */
    private void updateViewByDeviceType() {
        // Type 1 shows both the in container and the out controls, type 2 hides both, and any
        // other type shows only the in container.
        switch (doorEntity.getDeviceType()) {
            case 1:
                view.setInContainerVisible(true);
                view.setControlVisible(true);
                break;
            case 2:
                view.setInContainerVisible(false);
                view.setControlVisible(false);
                break;
            default:
                view.setInContainerVisible(true);
                view.setControlVisible(false);
                break;
        }
    }

    /**
     * 检查是否有操作该门的权限
     */
    private boolean checkOperation(DOOR_OPERATION operation) {
        // Per-operation checks apply only when the OSAC device type is 5; every other device type
        // passes straight through.
        if (doorEntity.getOSACDeviceType() == 5) {
            if (operation == DOOR_OPERATION.OPEN) {
                if (!((Door)doorEntity).hasAccessControlType(1)) {
                    view.showOpenDenied();
                    return false;
                }
            } else if (operation == DOOR_OPERATION.CLOSE) {
                if (!((Door)doorEntity).hasAccessControlType(2)) {
                    view.showCloseDenied();
                    return false;
                }
            } else if (operation == DOOR_OPERATION.KEEP_OPEN){
                if (!((Door)doorEntity).hasAccessControlType(3)) {
                    view.showAlwaysOpenDenied();
                    return false;
                }
            } else if (operation == DOOR_OPERATION.KEEP_CLOSED) {
                // Keep-closed is always refused for type 5, with no access control type checked.
                view.showAlwaysCloseDenied();
                return false;
            }

        }
        return true;
    }

    @Override
    public void operateDoor(DOOR_OPERATION operation) {
        // The entity is cast to Door here, so a resource that is not a Door throws. Without
        // control permission the call returns without any message.
        if (!((Door)doorEntity).hasControlPermission()) {
            //没有控制权限，直接返回
            return;
        }
        if (!checkOperation(operation)) {
            return;
        }
        DoorOperationAction operationAction = new DoorOperationAction(doorEntity, operation, 0, this);
        // Runs on the shared thread pool so several door commands can run at once instead of
        // queuing on the serial executor.
        new ActionTask(operationAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDoorOperationFinished(XCError error) {
        // Closes the dialog on success and on failure alike; the error is not shown.
        view.dismissView();
    }

    @Override
    public void operateOutDoor(DOOR_OPERATION operation) {

        if (!((Door)doorEntity).hasControlPermission()) {
            //没有控制权限，直接返回
            return;
        }
        if (!checkOperation(operation)) {
            return;
        }
        DoorOperationAction operationAction = new DoorOperationAction(doorEntity, operation, 0, this);
        new ActionTask(operationAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
