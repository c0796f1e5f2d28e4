package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;

import java.util.List;

/**
 * The view and callback pair for picking a vehicle type.
 */
public interface TypeContract {
    interface TypeView {

        void showTypes(List<VehicleTypeInfo> typeList);

        void setTypeCallback(TypeCallback callback);

        void showType(VehicleTypeInfo type);

        void setLoading(boolean isLoading);
    }

    interface TypeCallback {

        void onTypePicked(VehicleTypeInfo type);

        /**
         * Called when the user goes back without picking a type.
         */
        void onTypeBack();
    }
}
