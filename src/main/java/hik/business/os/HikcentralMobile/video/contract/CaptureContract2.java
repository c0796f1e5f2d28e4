package hik.business.os.HikcentralMobile.video.contract;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Capture view and its presenter: countdown, preview, and save or share of the result.
 */
public interface CaptureContract2 {


    interface CapturePresenter extends BaseModel {

        void onCapture();

        void onSave();

        void onShare();
    }


    interface CaptureView extends MvpView<CapturePresenter> {

        /**
         * The remaining time is given in milliseconds.
         */
        void showCountdown(int millis);

        void showPreview(Bitmap bitmap);

        void setEnabled(boolean enabled);

        boolean isCapturing();

        /**
         * The presenter draws the capture onto this surface.
         */
        SurfaceView getSurfaceView();

        /**
         * The view reports its orientation, and the presenter sends back a rotation through
         * setRotation.
         */
        int getOrientation();

        void setRotation(int rotation);

        void setSaveEnabled(boolean enable);

        void hideProgress();

        void setShareEnabled(boolean enable);

        void reset();

        /**
         * Lets the presenter reach platform services through the view's Context.
         */
        Context getContext();
    }
}
