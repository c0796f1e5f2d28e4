package hik.common.os.authbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 服务器版本.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServerVersion {
    /**
     * 自主研发平台V2.0.1.
     */
    String BLAZER_PRO_V_2_0_1 = "V2.0.1.0";
    /**
     * 葵花1.0平台V1.0.1.
     */
    String HIKCENTRAL_V_1_0_1 = "V1.0.1.0";

    /**
     * 葵花1.1
     */
    String HIKCENTRAL_V_1_1 = "V1.1.0.0";

    /**
     * 葵花1.2.
     */
    String HIKCENTRAL_V_1_2 = "V1.2.0.0";

    /**
     * 葵花1.3.
     */
    String HIKCENTRAL_V_1_3 = "V1.3.0.0";

    /**
     * 葵花1.4.
     */
    String HIKCENTRAL_V_1_4 = "V1.4.0.0";

    /**
     * 葵花1.5.
     */
    String HIKCENTRAL_V_1_5 = "V1.5.0.0";

    /**
     * 葵花1.6.
     */
    String HIKCENTRAL_V_1_6 = "V1.6.0.0";
}
