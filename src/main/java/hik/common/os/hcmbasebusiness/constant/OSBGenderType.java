package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 性别类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBGenderType {
    /**
     * 女
     */
    int FEMALE = 0;

    /**
     * 男
     */
    int MALE = 1;

    /**
     * 未知
     */
    int UNKNOWN = 2;
}
