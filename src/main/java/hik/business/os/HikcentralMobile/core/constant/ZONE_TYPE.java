package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * 防区类型
 */
public enum ZONE_TYPE {

    /**
     * The codes run from 0 to 12. The constant names spell out the code, so keep each name in step
     * with its number.
     */
    ZONE_TYPE_ZERO(0, R.string.os_hcm_InstantAlarmZone),//瞬时防区

    ZONE_TYPE_ONE(1, R.string.os_hcm_AnnunciationZone),//紧急防区

    ZONE_TYPE_TWO(2, R.string.os_hcm_DelayedZone),//延时防区

    ZONE_TYPE_THREE(3, R.string.os_hcm_InternalZone),//内部防区

    ZONE_TYPE_FOUR(4, R.string.os_hcm_DiszrmingZone),

    ZONE_TYPE_FIVE(5, R.string.os_hcm_FireAlarmZone),//火警防区

    ZONE_TYPE_SIX(6, R.string.os_hcm_PerimeterZone),//周界防区

    ZONE_TYPE_SEVEN(7, R.string.os_hcm_SilentAlarmZone),//24小时无声防区

    ZONE_TYPE_EIGHT(8, R.string.os_hcm_AuxiliaryZone),//24小时有声防区

    ZONE_TYPE_NINE(9, R.string.os_hcm_ShockAlarmZone),//震动防区

    ZONE_TYPE_TWN(10, R.string.os_hcm_UnlockDoorZone),

    ZONE_TYPE_ELEVEN(11, R.string.os_hcm_LockDoorZone),

    ZONE_TYPE_TWELVE(12, R.string.os_hcm_OverTimeZone);//超时防区

    int value;

    int des;

    ZONE_TYPE(int value, int des){
        this.value = value;
        this.des = des;
    }

    /**
     * Unlike the other lookups, an unknown zone code never returns null. It returns the "alarm
     * unspecified" text instead.
     */
    public static String getDescription(int value){
        EnumSet<ZONE_TYPE> allSet = EnumSet.allOf(ZONE_TYPE.class);
        for (ZONE_TYPE zone_type : allSet) {
            if(zone_type.value == value){
                return zone_type.getDes();
            }
        }

        return HiFrameworkApplication.getInstance().getString(R.string.os_hcm_AlarmUnspecified);
    }

    public String getDes() {
        return HiFrameworkApplication.getInstance().getResources().getString(des);
    }

    public int getValue() {
        return value;
    }
}
