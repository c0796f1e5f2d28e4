package hik.business.os.HikcentralMobile.map.contract;

import android.view.SurfaceView;

/**
 * Contract for a single video window in the map strip.
 */
public interface MapVideoItemContract {

    interface IView {

        void setSuccessState();

        void setStopState();

        /**
         * errorCode is shown for the failed play attempt.
         */
        void setFailedState(String errorCode);

        void showLoadingView();

        void setControl(MapVideoItemContract.IControl control);

        void dismissLoadingView();

        SurfaceView getSurfaceView();
    }

    interface IControl {

        /**
         * Invoked when the user retries playback in this window.
         */
        void onRefresh();

    }

}
