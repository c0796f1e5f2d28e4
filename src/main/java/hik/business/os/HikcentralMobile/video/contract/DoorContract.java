package hik.business.os.HikcentralMobile.video.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;

/**
 * Door control view and its presenter: access info, snapshot and open, close and stop buttons.
 */
public interface DoorContract {


    interface DoorPresenter extends BaseModel {

        void controlDoor(DOOR_OPERATION operation, DOOR_DIRECTION_TYPE directionType);

        void onElevatorClick();

        void onCaptureClick();
    }


    interface DoorView extends MvpView<DoorPresenter> {

        /**
         * Door, barrier and elevator controls are shown one at a time.
         */
        void showDoorControls(boolean isShow);

        void showBarrierControls(boolean isShow);

        void showElevatorControls(boolean isShow);

        void hideView(boolean flag);

        void showDoorStatus(ControlResource control);

        void updateDoorState(ControlResource control);

        void showIdentity(AccessSubscriptionMsg access);

        void showCapture(Bitmap bitmap);

        void showNoPermission();
    }

}
