package hik.common.os.hcmvehiclebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Device types used by OSUModelFactory.createMessageEntity to choose the message class.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSUVehicleDeviceType
{
    int ANPR = 0;
    int UVSS = 1;
}
