package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Permission codes for a door entity; source-only, so they exist only as plain ints at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACDoorEntityPermissionType {
    /**
     * Same 0 to 2 values as the floor permissions, but 0 and 2 mean different things there.
     */
    int LIVEVIEW = 0x00;                                                  //实况
    int PLAYBACK = 0x01;                                                  //回放
    int OPERATION = 0x02;                                                 //操作
}
