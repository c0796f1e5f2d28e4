package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.VehicleLogPager;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * <p>Description: 车辆搜索Business
 */
public class VehicleSearchBusiness {

    //==Field==

    private static VehicleSearchBusiness instance = null;

    private final String tag = "AlarmListBusiness";


    //==Public Method==

    public static VehicleSearchBusiness getInstance() {

        // Double-checked locking: the inner check stops a second thread that waited on the lock
        // from creating another instance.
        if (instance == null) {

            synchronized (VehicleSearchBusiness.class) {

                if (instance == null) {

                    instance = new VehicleSearchBusiness();
                }
            }

        }

        return instance;
    }


    /**
     * Only PAGE_FIRST uses the search arguments. Previous and next pages reuse the cached query,
     * so their other arguments are ignored.
     */
    public XCError queryPage(PAGE_SERIAL serial, int position, XCTime startTime,
                             XCTime endTime, ArrayList<IOSBLogicalResourceEntity> cameras, int page, int size,
                             String plateNumber, String pilotName, OSUVehicleTypeEntity entityTypes,
                             OSUVehicleBrandEntity entityBrands, OSUVehicleColorEntity colorTypes,
                             int direction, boolean shouldMatchPlateNumber, TIME_FILTER_INTERVAL filter) {

        // The error object is filled by the pager call. If no query exists, or the serial is not
        // matched, it is returned untouched.
        XCError error = new XCError();
        VehicleLogPager vehicleQuery = null;
        switch (serial) {
            case PAGE_FIRST:

                // Creates and caches a new query that later page calls reuse. Custom ranges use
                // the stored time zone setting, and presets use client time.
                vehicleQuery = ResourceCache.getInstance().createVehicleLogPager(
                        startTime, endTime, cameras, page, size, plateNumber, pilotName,
                        filter == TIME_FILTER_INTERVAL.CUSTOM? AppPreferences.getInstance().getTimeZones() : REQUEST_TIME_TYPE.CLIENT.getValue(), entityTypes, entityBrands, colorTypes, direction,
                        shouldMatchPlateNumber);
                if (vehicleQuery != null) {
                    vehicleQuery.refresh(error);
                }
                break;
            case PAGE_PREVIOUS:
                // If no first page has been loaded, there is no cached query and nothing is
                // fetched.
                vehicleQuery = ResourceCache.getInstance().getVehicleLogPager();
                if (vehicleQuery != null) {
                    vehicleQuery.loadPrevious(error);
                }
                break;
            case PAGE_NEXT:
                vehicleQuery = ResourceCache.getInstance().getVehicleLogPager();
                if (vehicleQuery != null) {
                    vehicleQuery.loadNext(error);
                }
                break;
            default:
                break;
        }
        return error;
    }
}
