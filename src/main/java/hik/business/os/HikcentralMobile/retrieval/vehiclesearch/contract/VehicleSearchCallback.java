/*
 * Lists what the vehicle search list calls on its driver. There is one call per filter or selector
 * it opens and two ways to start a search. Other calls open or mark a record, or set the loading
 * state.
 */
package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;

/**
 * What the vehicle search list asks of the presenter that drives it: open a filter, search, page
 * through the results and act on one record.
 */
public interface VehicleSearchCallback {
    void openVehicleDetail(VehicleRecord log);

    void openAddVehicle(VehicleRecord log);

    /**
     * Gets a PAGE_SERIAL naming which page of results to fetch.
     */
    void search(PAGE_SERIAL pageSerial);

    /**
     * Carries whether loading is running and, separately, whether controls are locked.
     */
    void setLoadingState(boolean isLoading, boolean forbidControl);

    void openResourceSelector();

    void openResourceTypeSelector();

    void openMarkFilter();

    void openCountryFilter();

    void openPlateFilter();

    void openOwnerFilter();

    void openTimeFilter();

    void onSearchClicked();

    void openBrandFilter();

    void openTypeFilter();

    void openColorFilter();

    void openDirectionFilter();

    void markVehicle(VehicleRecord vehicle);
}
