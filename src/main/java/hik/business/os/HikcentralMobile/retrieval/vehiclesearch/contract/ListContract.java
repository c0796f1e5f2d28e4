package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;

import java.util.List;

/**
 * The view and callback pair for a generic model pick list.
 */
public interface ListContract {
    interface SelectListView {

        void showList(List<VehicleModelInfo> models);

        void setListCallback(ListCallback callback);

        void showListItem(VehicleModelInfo mCheckedModel);

        void setLoading(boolean loading);
    }

    interface ListCallback {
        void onListPicked(VehicleModelInfo model);

        /**
         * Called when the user goes back without picking a model.
         */
        void onListBack();
    }
}
