package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 证件类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACIdentificationType {
    /**
     * Values 0 to 2 only; source retention means no runtime check of the code.
     */
    int OSACIdentificationType_IdentityCard = 0x00;                     //身份证
    int OSACIdentificationType_Passport = 0x01;                         //护照
    int OSACIdentificationType_DrivingLicence = 0x02;                   //驾驶证
}
