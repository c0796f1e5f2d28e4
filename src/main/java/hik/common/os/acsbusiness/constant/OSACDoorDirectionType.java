package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 门方向类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACDoorDirectionType {
    /**
     * Only 0 and 1 are defined; other ints are not rejected anywhere.
     */
    int IN = 0x00;              //进入
    int OUT = 0x01;             //离开
}
