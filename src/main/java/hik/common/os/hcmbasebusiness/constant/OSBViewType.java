package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视图类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBViewType {
    /**
     * 公共视图
     */
    int PUBLIC = 0;

    /**
     * 私有视图
     */
    int PRIVATE = 1;

    /**
     * 全部视图
     */
    int ALL = -1;
}
