package hik.common.os.authbusiness.error;

import hik.business.hi.portal.config.analysis.PasswordErrorHandler;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.auth.R;
import hik.common.os.authbusiness.OSAUPortalService;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.xcfoundation.XCError;

/**
 * Maps login error codes onto the password, verify-code and message decisions of the portal login
 * flow; codes are compared together with their module.
 */
public class PortalErrorControlListener implements PasswordErrorHandler {
    public PortalErrorControlListener() {
    }

    @Override
    public boolean isFirstAndResetModifyPwd(String errorModule, int errorCode) {
        // Matches the raw code only, ignoring errorModule, so 264 (reset), 265 (weak) and 266
        // (first login) from any module count; 263 (expired) is not in this set.
        return errorCode == 264
                || errorCode == 266
                || errorCode == 265;
    }

    @Override
    public boolean changePasswordError(String modulName, int errorCode) {
        //判断错误码是不是修改密码的错误码
        XCError errorInfo = new XCError(errorCode, modulName);
        // Expired, reset, weak-strength and first-login errors all send the user to change the
        // password.
        return PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_PASSWORD_EXPIRE) ||
                PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_PASSWORD_RESET) ||
                PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_PASSWORD_STRENGTH_LOW) ||
                PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_USER_FIRST_LOGIN);
    }

    @Override
    public boolean clearPasswordError(String modulName, int errorCode) {
        //判断错误码是不是需要清空密码的错误码
        XCError errorInfo = new XCError(errorCode, modulName);
        // Wrong password, unknown user and locked client IP clear the typed password.
        return PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_WRONG_PASSWORD) ||
                PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_USER_NOT_EXIST) ||
                PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_IP_FREEZE);
    }

    @Override
    public boolean showVerifyCodeError(String modulName, int errorCode) {
        //判断错误码是不是异常登录或者验证码错误
        XCError errorInfo = new XCError(errorCode, modulName);
        // Wrong password appears both here and in clearPasswordError, so one failure both clears
        // the field and asks for a verify code.
        return PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_WRONG_PASSWORD) ||
                PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_LOGIN_ACCOUNT_RISK) ||
                PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_WRONG_VERIFICATION_CODE) ||
                PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_VERIFICATION_CODE_EXPIRE);
    }

    @Override
    public boolean ezvizSDKError(String modulName, int errorCode) {
        // Always false: no error is routed to the ezviz SDK handling.
        return false;
    }

    @Override
    public String showErrorMsg(String modulName, int errorCode) {
        XCError errorInfo = new XCError(errorCode, modulName);
        String errorMsg = "";
        int serverType = OSBServer.getServerType();
        int retryCount = OSAUPortalService.getRetryCount();
        // The remaining-attempt suffix is added only when the service reports more than zero
        // retries, e.g. retryCount 3 gives "<desc> (HCProtocolModule,214)<remaining text>:3".
        if (retryCount > 0 && (PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_WRONG_PASSWORD) ||
                PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_LOGIN_ACCOUNT_RISK))) {
            // The remaining-attempt text is appended right after the "(module,code)" tag with no
            // separator.
            String remainAttempts = HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_RemainingAttempts);
            errorMsg = PortalErrorManager.getStringFromError(errorInfo) + remainAttempts + ":" + String.valueOf(retryCount);
        } else if (!PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_WRONG_PASSWORD) &&
                ((serverType == 3 || serverType == 2) && PortalErrorManager.equals(errorInfo, PortalErrorParser.ERROR_ADMIN_USER_FIRST_LOGIN))) {
            // 管理员首次登录时提示设备未激活
            errorMsg = PortalErrorManager.getStringByErrorCode(errorInfo, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_DeviceInactive));
        } else {
            // All other errors fall back to the standard "description (module,code)" form.
            errorMsg = PortalErrorManager.getStringFromError(errorInfo);
        }
        return errorMsg;
    }
}
