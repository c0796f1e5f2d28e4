package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;

import java.util.List;

/**
 * The view and callback pair for picking a vehicle brand.
 */
public interface BrandContract {
    interface BrandView {

        void showBrands(List<VehicleBrandInfo> brands);

        void setBrandCallback(BrandCallback callback);

        void showBrand(VehicleBrandInfo brand);

        void setLoading(boolean loading);
    }

    interface BrandCallback {

        /**
         * Called with the brand row the user tapped.
         */
        void onBrandPicked(VehicleBrandInfo brand);
    }
}
