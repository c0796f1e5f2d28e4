package hik.business.os.alarmlog.common.business.model.enums;

import android.content.Context;

import hik.business.os.alarmlog.common.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * @Description :客户端类型
 */
public enum AlarmClientType {
    CLIENT_TYPE_ZERO(0, R.string.os_hcm_WebClient),
    CLIENT_TYPE_ONE(1, R.string.os_hcm_PcClient),
    CLIENT_TYPE_TWO(2, R.string.os_hcm_MobileClient),
    CLIENT_TYPE_THREE(3, R.string.os_hcm_SdkClient),
    CLIENT_TYPE_FOUR(4, R.string.os_hcm_RsmClient),
    CLIENT_TYPE_FIVE(5, R.string.os_hcm_KeyboardClient),
    CLIENT_TYPE_SIX(-1, R.string.os_hcm_InvaildClient);
    int value;
    int des;

    AlarmClientType(int value, int des) {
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
     * Unknown values, including -1, resolve to the invalid-client label rather than null.
     */
    public static String getDescription(int value) {
        // A linear scan over the constants; numeric values are matched, not ordinals.
        for (AlarmClientType item : EnumSet.allOf(AlarmClientType.class)) {
            if (item.value == value) {
                return item.getDes();
            }
        }
        return HiFrameworkApplication.getInstance().getApplicationContext()
                .getString(R.string.os_hcm_InvaildClient);
    }
}
