package hik.common.os.authbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 密码强弱枚举.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PasswordStrengthType {
    /**
     * 密码有风险(默认弱密码).
     */
    int PASSWORD_STRENGTH_RISK = 0;

    /**
     * 密码弱强度.
     */
    int PASSWORD_STRENGTH_WEAK = 1;
    /**
     * 密码中等强度.
     */
    int PASSWORD_STRENGTH_MEDIUM = 2;

    /**
     * 密码高强度.
     */
    int PASSWORD_STRENGTH_STRONG = 3;
}
