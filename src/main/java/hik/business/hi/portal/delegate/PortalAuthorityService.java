package hik.business.hi.portal.delegate;

/**
 * Description:授权服务
 */
public interface PortalAuthorityService {

    /**
     * 获取账户信息
     * @return
     */
    AccountInfo getAccountInfo();

    /**
     * 获取自动登录Token
     * @return
     */
    String getAutoLoginToken();

    /**
     * 获取检查密码等级
     * @return
     */
    HiPortalPasswordLevel getCheckPasswordLevel();

    /**
     * 获取密码规则说明
     * @param level
     * @return
     */
    String getPasswordRulePrompt(HiPortalPasswordLevel level);

    /**
     * 登陆
     *
     * @param request
     * @return
     */
    boolean login(LoginRequest request);

    /**
     * 注销
     * @return
     */
    boolean logout();

    /**
     * 修改密码
     * @param modifyPasswordRequest
     * @return
     */
    boolean modifyPassword(ModifyPasswordRequest modifyPasswordRequest);

    /**
     * 请求校验码
     *
     * @param verifyCodeRequest
     * @return
     */
    VerificationCode requestVerifyCode(VerifyCodeRequest verifyCodeRequest);

}
