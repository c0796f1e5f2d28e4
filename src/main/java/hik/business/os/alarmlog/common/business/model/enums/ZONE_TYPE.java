package hik.business.os.alarmlog.common.business.model.enums;

import android.content.Context;

import hik.business.os.alarmlog.common.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * Zone types with numeric codes 0 to 12, each paired with a string resource for its label.
 */
public enum ZONE_TYPE {
    ZONE_TYPE_ZERO(0, R.string.os_hcm_InstantAlarmZone),
    ZONE_TYPE_ONE(1, R.string.os_hcm_AnnunciationZone),
    ZONE_TYPE_TWO(2, R.string.os_hcm_DelayedZone),
    ZONE_TYPE_THREE(3, R.string.os_hcm_InternalZone),
    ZONE_TYPE_FOUR(4, R.string.os_hcm_DiszrmingZone),
    ZONE_TYPE_FIVE(5, R.string.os_hcm_FireAlarmZone),
    ZONE_TYPE_SIX(6, R.string.os_hcm_PerimeterZone),
    ZONE_TYPE_SEVEN(7, R.string.os_hcm_SilentAlarmZone),
    ZONE_TYPE_EIGHT(8, R.string.os_hcm_AuxiliaryZone),
    ZONE_TYPE_NINE(9, R.string.os_hcm_ShockAlarmZone),
    ZONE_TYPE_TWN(10, R.string.os_hcm_UnlockDoorZone),
    ZONE_TYPE_ELEVEN(11, R.string.os_hcm_LockDoorZone),
    ZONE_TYPE_TWELVE(12, R.string.os_hcm_OverTimeZone);

    int value;
    int des;

    ZONE_TYPE(int value, int des) {
        this.value = value;
        this.des = des;
    }

    /**
     * The label is resolved on each call from the application context, so it follows the current
     * locale.
     */
    public String getDes() {
        HiFrameworkApplication frameworkApplication = HiFrameworkApplication.getInstance();
        Context frameworkApplicationContext = frameworkApplication.getApplicationContext();
        return frameworkApplicationContext.getResources().getString(des);
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code outside 0 to 12 resolves to the unspecified-alarm label, so callers never receive
     * null.
     */
    public static String getDescription(int value) {
        for (ZONE_TYPE item : EnumSet.allOf(ZONE_TYPE.class)) {
            if (item.value == value) {
                return item.getDes();
            }
        }
        return HiFrameworkApplication.getInstance().getApplicationContext()
                .getString(R.string.os_hcm_AlarmUnspecified);
    }
}
