package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 软件类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBSoftwareType {
    /**
     * HC软件类型
     */
    int HC = 0;

    /**
     * IHS软件类型
     */
    int IHS = 1;
}
