package hik.business.os.HikcentralMobile.common.control.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;

/**
 * Contract between the door control dialog and its presenter; the in and out containers each map
 * to one operate method.
 */
public interface DoorContract {

    interface DoorPresenter extends BaseModel {
        /**
         * 执行 door_in_container 中按钮对应的门操作
         */
        void operateDoor(DOOR_OPERATION operation);

        /**
         * 执行 door_out_container 中按钮对应的门操作
         */
        void operateOutDoor(DOOR_OPERATION operation);

    }

    /**
     * Callbacks the presenter uses to show or hide containers, report denied operations, and close
     * itself.
     */
    interface DoorView {
        void dismissView();

        void setInContainerVisible(boolean isVisible);

        void showOpenDenied();

        void setControlVisible(boolean isVisible);

        void showCloseDenied();

        void showAlwaysOpenDenied();

        void showAlwaysCloseDenied();
    }


}
