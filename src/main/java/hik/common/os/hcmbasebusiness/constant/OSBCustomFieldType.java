package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义字段类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBCustomFieldType {
    /**
     * 一般
     */
    int NORMAL = 0;

    /**
     * 数字
     */
    int NUMBER = 1;

    /**
     * 日期
     */
    int DATE = 2;

    /**
     * 单选
     */
    int SELECT = 3;
}
