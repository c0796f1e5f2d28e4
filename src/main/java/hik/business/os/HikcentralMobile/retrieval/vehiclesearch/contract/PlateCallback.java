package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

/**
 * Callbacks from the plate page. The noPlate flag means a vehicle without a plate was chosen.
 */
public interface PlateCallback {

    void onPlateFilter(String plate, boolean noPlate);

    void onPlateConfirm(String plate, boolean noPlate);

    void onBackPressed();
}
