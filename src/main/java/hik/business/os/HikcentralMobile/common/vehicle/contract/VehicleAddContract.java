package hik.business.os.HikcentralMobile.common.vehicle.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleColorInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;

import java.util.Calendar;
import java.util.List;

/**
 * Contract between the add-vehicle dialog and its presenter.
 */
public interface VehicleAddContract {

  /**
   * Reports the outcome of an add request; the presenter shown only ever passes true, and errors
   * go to its error handling instead.
   */
  interface ResultCallback {

    /**
     * callback
     *
     * @param isSuccess success or fail
     */
    void onFinished(boolean isSuccess);
  }

  /**
   * Loads the pick lists itself when created; each getter returns null until its own load has
   * succeeded.
   */
  interface Presenter extends BaseModel {

    /**
     * add vehicle
     *
     * @param plateNumber plate number
     * @param ownerName owner name
     * @param familyName family name
     * @param givenName given name
     * @param ownerPhone phone
     * @param vehicleType vehicle type
     * @param vehicleBrand vehicle brand
     * @param vehicleColor color
     * @param beginTime begin time
     * @param endTime end time
     * @param vehicleGroup group
     */
    void addVehicle(String plateNumber, String ownerName, String familyName, String givenName,
        String ownerPhone, VehicleModelInfo vehicleType, VehicleBrandInfo vehicleBrand,
        VehicleTypeInfo vehicleColor, Calendar beginTime, Calendar endTime,
        VehicleColorInfo vehicleGroup);

    /**
     * Checks the server protocol version against V1.4.1.0.
     *
     * @return true if the V1.4.1.0 features are available
     */
    boolean isVersion141Supported();

    /**
     * get groups
     *
     * @return vehicle groups
     */
    List<VehicleColorInfo> getVehicleGroups();

    /**
     * get brands
     *
     * @return brand list
     */
    List<VehicleBrandInfo> getBrands();

    /**
     * get types
     *
     * @return type list
     */
    List<VehicleModelInfo> getTypes();

    /**
     * get colors
     *
     * @return color list
     */
    List<VehicleTypeInfo> getColors();
  }
}
