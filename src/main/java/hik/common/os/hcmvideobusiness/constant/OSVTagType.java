package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：检索标签类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVTagType {
    /**
     * Zero selects all tags, so an unset int field searches every tag.
     */
    int OSVTagType_All = 0;
    int OSVTagType_Other = 1;
    int OSVTagType_Event = 2;
    int OSVTagType_Manual = 3;
}
