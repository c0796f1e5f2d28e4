package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * 车行方向
 */
public enum VEHICLE_DIRECTION {

    VEHICLE_DIRECTION_ALL(-1, R.string.os_hcm_All),//全部

    VEHICLE_DIRECTION_TOP_TO_BOTTOM(1, R.string.os_hcm_DriveDirectionTopToBottom),//从上到下

    VEHICLE_DIRECTION_BOTTOM_TO_TOP(2, R.string.os_hcm_DriveDirectionBottomToTop),//从下到上

    /**
     * OTHER is declared last, but its code is 0. Lookup matches on the code, not on the position.
     */
    VEHICLE_DIRECTION_OTHER(0, R.string.os_hcm_Other);//其它

    int value;

    int des;

    VEHICLE_DIRECTION(int value, int des) {
        this.value = value;
        this.des = des;
    }

    /**
     * For ALL (-1) it returns a single space, not the "All" label, so a blank is shown in that
     * case. Unknown codes return null.
     */
    public static String getDescription(int value) {
        EnumSet<VEHICLE_DIRECTION> allSet = EnumSet.allOf(VEHICLE_DIRECTION.class);
        if (VEHICLE_DIRECTION_ALL.getValue() == value) {
            return " ";
        }
        for (VEHICLE_DIRECTION vehicle_direction : allSet) {
            if (vehicle_direction.value == value) {
                return vehicle_direction.getDes();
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
