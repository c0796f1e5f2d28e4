package hik.common.os.hcmvehiclebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Permission kinds for OSUCarCheckUnitEntity.getPermission, checked only at compile time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSUUVSSPermissionType
{
    int LiveView = 0;
    int LogSearch = 1;
}
