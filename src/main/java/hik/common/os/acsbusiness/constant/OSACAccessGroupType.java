package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 门禁组类型
 * 0-员工;1-访客
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACAccessGroupType {
    /**
     * Source-only annotation, so nothing checks at runtime that a value is 0 or 1.
     */
    int OSACAccessGroupType_Staff = 0x0000;
    int OSACAccessGroupType_Visitor = 0x0001;
}
