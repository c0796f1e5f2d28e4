package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 设备类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACDeviceType {
    /**
     * Values 2 and 5 are not contiguous; the annotation is source-only and enforces no range.
     */
    int OSACDeviceType_doorDevice = 2;                                         //门禁设备
    int OSACDeviceType_videoIntercom = 5;                                      //IGS设备
}
