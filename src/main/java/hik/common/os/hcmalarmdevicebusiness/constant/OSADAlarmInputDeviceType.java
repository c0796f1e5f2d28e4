package hik.common.os.hcmalarmdevicebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-retention constants, so they are only checked when compiling. At runtime the values are
 * plain ints.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSADAlarmInputDeviceType {
    /**
     * 视频报警主机
     */
    int VIDEO = 1;
    /**
     * 门禁
     */
    int DOOR = 2;
    /**
     * 报警主机
     */
    int ALARMHOST = 3;
}
