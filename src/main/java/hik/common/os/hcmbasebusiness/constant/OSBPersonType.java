package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 人员类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBPersonType {
    /**
     * 普通
     */
    int NORMAL = 0;

    /**
     * 超级
     */
    int SUPER = 1;

    /**
     * 延时
     */
    int DELAY = 2;
}
