package hik.business.os.HikcentralMobile.core.constant;

/**
 * 用户类型
 */

public enum PersonType {
    /**
     * 普通用户
     */
    PERSON_NORMAL,

    /**
     * Purpose of these values is not stated; only PERSON_NORMAL is documented.
     */
    PERSON_SUPER,

    PERSON_DELAY
}
