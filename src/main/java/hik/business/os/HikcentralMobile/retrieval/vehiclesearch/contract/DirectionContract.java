package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;

/**
 * The view and callback pair for picking a vehicle direction.
 */
public interface DirectionContract {

    interface DirectionView {

        void setLoading(boolean isLoading);

        void setDirectionCallback(DirectionCallback callback);

        void showRange(int startRange, int endRange);
    }

    interface DirectionCallback {

        void onDirectionPicked(VEHICLE_DIRECTION direction);

        /**
         * Called when the user goes back without picking a direction.
         */
        void onDirectionBack();
    }
}
