package hik.business.os.HikcentralMobile.map.contract;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;

/**
 * Contract for the elevator detail view. IView does not extend MvpView, so the presenter is wired
 * in some other way.
 */
public interface ElevatorDetailContract {

    interface IView {
        void onScreenOrientationChanged(boolean isNotch);

        ResourceRef getIUIHotSpot();

        View getFirstVideoView();

        View getSecondVideoView();
    }

    /**
     * The presenter receives the lifecycle callbacks below and must be driven by its host's
     * lifecycle.
     */
    interface IPresenter extends BaseModel {
        void goBack();

        void close();

        void showDialog(DialogFragment dialog, String message);

        void addToPlayList();

        void goElevatorRecords();

        void onResume();

        void onDestroy();

        void onStop();

        void onScreenOrientationChanged(boolean isNotch);
    }

}
