package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：对讲方式
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVWalkieType {
    /**
     * Zero selects device talk, the value an unset int field holds.
     */
    int Walkie_Device = 0;
    int Walkie_Channel = 1;
}
