package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * 车辆类型
 */
public enum VEHICLE_TYPE {

    /**
     * The codes run from -1 to 7. They must stay unique, because the lookup returns the first
     * entry whose code matches.
     */
    VEHICLE_TYPE_ALL(-1, R.string.os_hcm_All),//全部

    VEHICLE_TYPE_OTHER(0, R.string.os_hcm_Other),//其它车辆

    VEHICLE_TYPE_LIGHT_CAR(1, R.string.os_hcm_VehicleTypeLightCar),//小型汽车

    VEHICLE_TYPE_LARGE_CAR(2, R.string.os_hcm_VehicleTypeLargeCar),//大型汽车

    VEHICLE_TYPE_PASSENGER_CAR(3, R.string.os_hcm_VehicleTypePassengerCar),//客车

    VEHICLE_TYPE_TRUNK(4, R.string.os_hcm_VehicleTypeTruck),//卡车

    VEHICLE_TYPE_SEDAN(5, R.string.os_hcm_VehicleTypeSedan),//轿车

    VEHICLE_TYPE_VAN(6, R.string.os_hcm_VehicleTypeVan),//面包车

    VEHICLE_TYPE_BUGGY(7, R.string.os_hcm_VehicleTypeBuggy);

    int value;

    int des;

    VEHICLE_TYPE(int value, int des) {

        this.value = value;
        this.des = des;
    }

    /**
     * Returns the localized label for the code, or null when the code is not in the table.
     */
    public static String getDescription(int value) {
        EnumSet<VEHICLE_TYPE> allSet = EnumSet.allOf(VEHICLE_TYPE.class);
        for (VEHICLE_TYPE vehicle_type : allSet) {
            if (vehicle_type.value == value) {
                return vehicle_type.getDes();
            }
        }

        return null;
    }


    public String getDes() {
        return HiFrameworkApplication.getInstance().getResources().getString(des);
    }

    public int getValue() {
        return value;
    }
}
