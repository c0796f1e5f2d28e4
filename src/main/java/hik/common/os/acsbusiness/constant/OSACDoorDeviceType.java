package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 门禁控制器类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACDoorDeviceType {
    /**
     * Values 0 to 2; source retention means any int can still be passed.
     */
    int DEFAULT = 0x00;             //默认
    int BARRIER = 0x01;             //道闸机
    int SMARTEYE = 0x02;            //智能摄像机
}
