package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;

import java.util.Calendar;

/**
 * The main vehicle search view, which shows each selected filter value.
 */
public interface VehicleSearchView {
    void showMarkFilter(int markFilter);

    /**
     * Receives a count and an interval as given by the caller.
     */
    void showDirection(int count, int interval);

    void showCountry(COUNTRY_INDEX selectedCountry);

    void showResourceType(LOGICAL_RESOURCE_TYPE resourceType);

    void showTimeFilter(TIME_FILTER_INTERVAL selectedFilter, Calendar startDate, Calendar endDate);

    void showBrand(VehicleBrandInfo selectedBrand);

    void showColor(VehicleTypeInfo selectedColor);

    void showVehicle(VehicleRecord vehicleRecord);

    void showVehicleType(VehicleModelInfo selectedType);

    void showOwner(String ownerName);

    void showPlate(String plateNo, boolean noPlate);

    void showResourceSelector(LOGICAL_RESOURCE_TYPE resourceType);

    void showAddVehicle(VehicleRecord vehicleRecord);
}
