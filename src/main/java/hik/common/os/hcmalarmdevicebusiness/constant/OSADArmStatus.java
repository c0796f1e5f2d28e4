package hik.common.os.hcmalarmdevicebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 布防状态
 */

@Retention(RetentionPolicy.SOURCE)
public @interface OSADArmStatus {
    /**
     * 未布防
     */
    int DISARMED = 0;
    /**
     * 布防
     */
    int ARMED = 1;
    /**
     * 布防中
     */
    int ARMING = 2;
}
