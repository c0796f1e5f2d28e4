package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 人员组类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBPersonGroupType {
    /**
     * 普通人员组
     */
    int COMMON = 0;

    /**
     * AD域人员组
     */
    int AD = 1;

    /**
     * 访客组
     */
    int VISITOR = 2;
}
