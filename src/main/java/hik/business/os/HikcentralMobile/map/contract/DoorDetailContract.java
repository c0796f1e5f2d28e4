package hik.business.os.HikcentralMobile.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;

/**
 * Contract between the door detail view and its controller. A door exposes two video slots.
 */
public interface DoorDetailContract {

    interface IView extends MvpView<IControl> {
        void updateDoorDetail(ResourceRef resource);

        void onScreenOrientationChanged(boolean isNotch);

        /**
         * Hosts video from the first camera linked to the door.
         */
        View getFirstVideoView();

        /**
         * Hosts video from the second camera linked to the door.
         */
        View getSecondVideoView();
    }

    interface IControl extends BaseModel {

        void showDoorControlView();

        void goAccessRecords();

        void close();

        void addToPlayList();
    }

}
