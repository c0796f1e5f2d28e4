package hik.business.os.HikcentralMobile.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

/**
 * Contract for radar details. Like the elevator contract, its IView is not an MvpView.
 */
public interface RadarDetailContract {

    interface IView {
        /**
         * Arming and online status are updated together.
         */
        void updateRadarState(boolean armingStatus, boolean onlineStatus);

        /**
         * Asks the user to confirm forced arming. enforceArming() carries out the request.
         */
        void promptEnforceArming();

        void onScreenOrientationChanged(boolean isNotch);

        View getVideoView();

        void goBack();

        ResourceRef getIUIHotSpot();
    }

    interface IPresenter extends BaseModel {

        void goAlarmHistory();

        void close();

        /**
         * Switches the radar's linked video to the given camera.
         */
        void changeCamera(OSVCameraEntity entity);

        void enforceArming();

        void setRadarStatus();

        void radarControl();

        void addToPlayList();

        void onResume();

        void onDestroy();

        void onStop();

        void onScreenOrientationChanged(boolean isNotch);
    }

}
