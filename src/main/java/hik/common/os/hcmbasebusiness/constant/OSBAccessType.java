package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户端访问HCM的方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBAccessType {
    /**
     * HTTP方式
     */
    int HTTP = 0;

    /**
     * HTTPS方式
     */
    int HTTPS = 1;
}
