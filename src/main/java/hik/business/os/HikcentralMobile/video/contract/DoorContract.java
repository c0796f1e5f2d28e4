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

        void loadData();

        /**
         * The operation is carried out in the given direction; the view's button states come back
         * through the set*Enabled calls.
         */
        void operateDoor(DOOR_OPERATION operation, DOOR_DIRECTION_TYPE directionType);

        /**
         * Lets go of what the presenter holds; call this when the view is torn down.
         */
        void release();
    }


    interface DoorView extends MvpView<DoorPresenter> {

        void showAccess(AccessSubscriptionMsg access);

        void showSnapshot(Bitmap resource);

        /**
         * showControl sets up the control panel, and updateControl refreshes it afterwards.
         */
        void showControl(ControlResource control);

        void setEnabled(boolean resume);

        void hideLoading();

        void updateControl(ControlResource control);

        void setOpenEnabled(boolean enabled);

        void setCloseEnabled(boolean enabled);

        void setStopEnabled(boolean enabled);
    }

}
