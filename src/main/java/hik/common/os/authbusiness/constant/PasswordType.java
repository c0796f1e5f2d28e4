package hik.common.os.authbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * OTP登录方式枚举.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PasswordType {
    /**
     * 密码登录.
     */
    int PASSWORD_TYPE_PWD = 0;

    /**
     * 证书登录.
     */
    int PASSWORD_TYPE_CER = 1;
}
