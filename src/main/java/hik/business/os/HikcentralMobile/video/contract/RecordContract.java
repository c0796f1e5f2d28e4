package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;

/**
 * Vehicle record view and its presenter.
 */
public interface RecordContract {


    interface RecordPresenter extends BaseModel {

        void onVehicleClick(VehicleSubscriptionMsg vehicle);
    }

    interface RecordView extends MvpView<RecordPresenter> {

        void setVisible(boolean visible);

        void addItem(VehicleSubscriptionMsg vehicle);

        /**
         * Redraws the vehicle after its mark changed.
         */
        void hideItem(VehicleSubscriptionMsg vehicle);
    }

}
