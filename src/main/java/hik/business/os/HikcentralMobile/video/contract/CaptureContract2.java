package hik.business.os.HikcentralMobile.video.contract;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Recording replay view and its presenter: cover, play, progress and share of the recorded file.
 */
public interface CaptureContract2 {


    interface CapturePresenter extends BaseModel {

        void onStartClick();

        void onEmailClick();

        void onRootClick();
    }


    interface CaptureView extends MvpView<CapturePresenter> {

        void setPlayerVisible(boolean visible);

        boolean isViewVisible();

        void showCover(Bitmap preview);

        /**
         * The presenter plays the recording onto this surface.
         */
        SurfaceView getSurfaceView();

        void showPlayingSurface();

        void showCoverAndStart();

        void setCoverVisible(boolean visible);

        void setProgressMax(int max);

        void setProgress(int progress);

        int getProgress();

        void setFullScreen(boolean fullScreen);

        /**
         * Lets the presenter reach platform services through the view's Context.
         */
        Context getContext();
    }
}
