package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 码流类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBStreamType {
    /**
     * 主码流
     */
    int MAIN = 0;

    /**
     * 子码流
     */
    int SUB = 1;

    /**
     * 流畅优先
     */
    int SMOOTH = 2;

    /**
     * 全部
     */
    int ALL = -1;
}
