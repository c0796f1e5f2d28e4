package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：通道类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVCameraType {
    /**
     * Zero is the analog type, so an unset int field reads as analog.
     */
    int CAMERA_TYPE_ANALOG = 0;
    int CAMERA_TYPE_NETWORK = 1;
    int CAMERA_TYPE_CHANNEL_ZERO = 2;
}
