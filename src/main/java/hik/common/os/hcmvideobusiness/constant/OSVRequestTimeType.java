package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：录像检索时间类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVRequestTimeType {
    /**
     * Zero selects client time, so an unset int field defaults to it.
     */
    int CLIENT_TIME_TYPE = 0;
    int DEVICE_TIME_TYPE = 1;
}
