package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 服务器类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBServerType {
    /**
     * HIKCENTRAL服务器
     */
    int HIKCENTRAL = 0;

    /**
     * BLAZERPRO服务器
     */
    int BLAZER_PRO = 1;

    /**
     * iSecureVMS服务器
     */
    int ISECUREVMS = 2;

    /**
     * blazer-acs服务器
     */
    int BLAZER_ACS = 3;

    /**
     * 未知服务器
     */
    int UNKNOWN = -1;
}
