package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * Alarm client types. value is the numeric client code and des is a string resource id.
 */
public enum AlarmClientType {

    CLIENT_TYPE_ZERO(0, R.string.os_hcm_WebClient),                                            // web client
    CLIENT_TYPE_ONE(1, R.string.os_hcm_PcClient),                                   //  pcClient
    CLIENT_TYPE_TWO(2, R.string.os_hcm_MobileClient),                                           // mobile client
    CLIENT_TYPE_THREE(3, R.string.os_hcm_SdkClient),                                       //  sdk Client,
    CLIENT_TYPE_FOUR(4, R.string.os_hcm_RsmClient),                                      //  RsmClient
    CLIENT_TYPE_FIVE(5, R.string.os_hcm_KeyboardClient),                                     //  keyboard client
    /**
     * Uses -1 as the invalid marker, so its value does not match its name.
     */
    CLIENT_TYPE_SIX(-1, R.string.os_hcm_InvaildClient),                                      //  无效的客户端类型

    ;

    AlarmClientType(int value, int des){
        this.value = value;
        this.des = des;
    }

    int value;
    int des;

    /**
     * Codes that are not listed fall back to the invalid-client string. This needs the
     * HiFrameworkApplication instance to be initialized.
     */
    public static String getDescription(int value){
        for (AlarmClientType clientType : EnumSet.allOf(AlarmClientType.class)) {
            if (clientType.value == value)
                return clientType.getDes();
        }

        return HiFrameworkApplication.getInstance().getString(R.string.os_hcm_InvaildClient);
    }

    /**
     * Resolves the resource on every call through the application instance, so the text follows
     * the current locale.
     */
    public String getDes() {
        return HiFrameworkApplication.getInstance().getResources().getString(des);
    }

    public int getValue() {
        return value;
    }
}
