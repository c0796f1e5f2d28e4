package hik.business.os.HikcentralMobile.map.contract;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Contract for the video panel embedded in resource detail views.
 */
public interface ResourceDetailVideoContract {

    interface IView extends MvpView<IControl> {

        void setSuccessState();

        void setStopState();

        void setFailedState(String errorCode);

        void showLoadingView();

        void dismissLoadingView();

        SurfaceView getSurfaceView();

        void showPlayImageView(boolean isShow);

        void showOrHide(boolean show);

        /**
         * Shows a captured frame in place of live video.
         */
        void updateCapture(Bitmap bitmap);
    }

    interface IControl extends BaseModel {

        void startPlay();

        void onRefresh();

    }

}
