package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;

/**
 * Vehicle record view and its presenter.
 */
public interface RecordContract {


    interface RecordPresenter extends BaseModel {

        /**
         * The presenter receives the vehicle message and has the view show it.
         */
        void setVehicle(VehicleSubscriptionMsg vehicle);
    }

    interface RecordView extends MvpView<RecordPresenter> {

        /**
         * Draws the vehicle message passed in by the presenter.
         */
        void showVehicle(VehicleSubscriptionMsg vehicle);

        void setLoading(boolean loading);

        void showResource2(VehicleSubscriptionMsg resource);
    }

}
