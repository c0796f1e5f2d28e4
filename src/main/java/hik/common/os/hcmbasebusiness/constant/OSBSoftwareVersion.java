package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 软件版本号
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBSoftwareVersion {
    /**
     * HIKCENTRAL V1.0.1服务器版本号
     */
    String HIKCENTRAL_V_1_0_1 = "V1.0.1.0";

    /**
     * HIKCENTRAL V1.1服务器版本号
     */
    String HIKCENTRAL_V_1_1 = "V1.1.0.0";

    /**
     * HIKCENTRAL V1.2服务器版本号
     */
    String HIKCENTRAL_V_1_2 = "V1.2.0.0";

    /**
     * HIKCENTRAL V1.3服务器版本号
     */
    String HIKCENTRAL_V_1_3 = "V1.3.0.0";

    /**
     * HIKCENTRAL V1.4服务器版本号
     */
    String HIKCENTRAL_V_1_4 = "V1.4.0.0";

    /**
     * HIKCENTRAL V1.4.1服务器版本号
     */
    String HIKCENTRAL_V_1_4_1 = "V1.4.1.0";

    /**
     * HIKCENTRAL V1.5服务器版本号
     */
    String HIKCENTRAL_V_1_5 = "V1.5.0.0";

    /**
     * HIKCENTRAL V1.6服务器版本号
     */
    String HIKCENTRAL_V_1_6 = "V1.6.0.0";

    /**
     * BLAZERPRO V2.0.1服务器版本号
     */
    String BLAZER_PRO_V_2_0_1 = "V2.0.1.0";

    /**
     * ISECUREVMS V1.0.0服务器版本号
     */
    String ISECUREVMS_V_1_0 = "V1.0.0.0";

    /**
     * ISECUREVMS V1.1服务器版本号
     */
    String ISECUREVMS_V_1_1 = "V1.1.0.0";

    /**
     * ISECUREVMS V1.2服务器版本号
     */
    String ISECUREVMS_V_1_2 = "V1.2.0.0";
}
