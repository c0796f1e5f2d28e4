package hik.business.hi.portal.delegate;

/**
 * Description:登录密码验证器
 */
public interface PasswordRuleValidator {

    /**
     * 获取登录密码最大长度
     *
     * @return
     */
    int maxPassWordLength();

    /**
     * 获取登录密码最小长度
     *
     * @return
     */
    int minPassWordLength();

    /**
     * 验证修改密码字符
     *
     * @param newPassword
     * @return
     */
    boolean validateModifyPasswordEachString(String newPassword);

}
