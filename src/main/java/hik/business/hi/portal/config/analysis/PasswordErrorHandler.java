package hik.business.hi.portal.config.analysis;

/**
 * Description: 登录错误处理
 */
public interface PasswordErrorHandler {

    /**
     * Each check takes the account and an error code and returns a boolean; showErrorMsg turns the
     * code into display text.
     */
    boolean isFirstAndResetModifyPwd(String account, int errorMsg);

    boolean showVerifyCodeError(String account, int errorMsg);

    boolean clearPasswordError(String account, int errorMsg);

    boolean changePasswordError(String account, int errorMsg);

    boolean ezvizSDKError(String account, int errorMsg);

    /**
     * Description: 将错误码转换成文本
     *
     * @param account
     * @param errorMsg
     */
    String showErrorMsg(String account, int errorMsg);
}
