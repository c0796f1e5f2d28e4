package hik.common.os.authbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录模式枚举.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LoginMode {
    /**
     * 普通登录模式.
     */
    int LOGIN_MODE_NORMAL = 0;
    /**
     * 域登录模式.
     */
    int LOGIN_MODE_DOMAIN = 1;
}
