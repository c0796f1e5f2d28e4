package hik.business.os.HikcentralMobile.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;

/**
 * Contract between the camera detail view and its controller.
 */
public interface CameraDetailContract {

    interface IView extends MvpView<IControl> {
        void updateCameraDetail(ResourceRef resource);

        void onScreenOrientationChanged(boolean isNotch);


        /**
         * Container view the controller uses to host the camera's video.
         */
        View getVideoView();
    }

    interface IControl extends BaseModel {

        void goAlarmHistory();

        void close();

        /**
         * Adds the shown camera to the map's play list.
         */
        void addToPlayList();
    }

}
