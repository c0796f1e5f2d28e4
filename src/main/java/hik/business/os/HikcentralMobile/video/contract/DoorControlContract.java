package hik.business.os.HikcentralMobile.video.contract;

import android.content.Context;
import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;

/**
 * 门禁管理
 */
public interface DoorControlContract {
    /**
     * 门禁管理
     */
    interface View2 extends MvpView<Presenter> {

        void setDoorControlMode(boolean enable);

        void setBarrierMode(boolean enable);

        void setElevatorMode(boolean enable);

        void hidePanel(boolean hide);

        void showDoorStatus(ControlResource doorResource);

        void updateOperations(ControlResource controlResource);

        void setLoading(boolean loading);

        void setCaptureBitmap(Bitmap bitmap);

        void showPersonInfo(AccessSubscriptionMsg message);

        /**
         * Landscape mode keeps the message block in the panel, portrait mode floats it.
         */
        void setLandscapeMode(boolean enable);

        void setPortraitMode(boolean enable);
    }

    /**
     * Loads the doors and runs door operations for the bound view.
     */
    interface Presenter extends BaseModel {

        void controlDoor(DOOR_OPERATION operation, DOOR_DIRECTION_TYPE direction);

        void controlElevator();

        void showCapturePicture(Context context);
    }
}
