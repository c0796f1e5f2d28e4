package hik.common.os.authbusiness.error;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.auth.R;
import hik.common.os.xcfoundation.XCError;

/**
 * Table of known login errors, each pairing a code and module with its localized text.
 */
public class PortalErrorParser {

    /**
     * Every field calls the application context during class initialization, so first access to
     * this class before the context is set fails.
     */
    public static final XCError ERROR_INACTIVE_LINCENSE = new XCError(261, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LicenseNotActivated));
    /**
     * 261 and 1117 share the license-not-activated text; matching goes by code and module, not by
     * text.
     */
    public static final XCError ERROR_INACTIVE_PLATFORM = new XCError(1117, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LicenseNotActivated));
    public static final XCError ERROR_ACCESS_HTTP = new XCError(1015, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_Usehttp));
    public static final XCError ERROR_ACCESS_HTTPS = new XCError(1016, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_Usehttps));
    public static final XCError ERROR_SESSIONID_INVALID = new XCError(200, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_InvalidSession));
    /**
     * 200 and 293 both show the invalid-session text, as does HCMAuthBusinessModule code 1.
     */
    public static final XCError ERROR_SESSION_KICKEDOFF = new XCError(293, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_InvalidSession));
    /**
     * Codes 264, 265 and 266 are also checked by raw number in isFirstAndResetModifyPwd; changing
     * them here does not update that check.
     */
    public static final XCError ERROR_USER_FIRST_LOGIN = new XCError(266, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_FirstLogin));
    /**
     * 256 gets the device-inactive message instead when the server type is 2 or 3.
     */
    public static final XCError ERROR_ADMIN_USER_FIRST_LOGIN = new XCError(256, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_AdminFirstLogin));
    public static final XCError ERROR_PASSWORD_EXPIRE = new XCError(263, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_PasswordExpired));
    public static final XCError ERROR_PASSWORD_RESET = new XCError(264, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_PasswordReset));
    public static final XCError ERROR_PASSWORD_STRENGTH_LOW = new XCError(265, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_PasswordNotStrong));
    public static final XCError ERROR_USER_NOT_EXIST = new XCError(201, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_UserNotExist));
    /**
     * 206 and 227 share the account-inactive text.
     */
    public static final XCError ERROR_USER_FREEZE = new XCError(206, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_AccountInActive));
    public static final XCError ERROR_CONNECT_DOMAIN_SERVER_FAILED = new XCError(205, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LinkDomainServerFailed));
    public static final XCError ERROR_LOGIN_ACCOUNT_RISK = new XCError(210, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_AccountExistRisk));
    public static final XCError ERROR_WRONG_VERIFICATION_CODE = new XCError(211, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_VerifyCodeError));
    public static final XCError ERROR_VERIFICATION_CODE_EXPIRE = new XCError(212, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_VerifyCodeTimeOut));
    public static final XCError ERROR_WRONG_PASSWORD = new XCError(214, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_PasswordError));
    public static final XCError ERROR_SERVER_WAN_ADDRESS_INVALID = new XCError(260, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_IpAddressNotCorrect));
    public static final XCError ERROR_SERVER_REACH_MAX_LOGIN_ACCOUNT = new XCError(203, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LoggedNumberReachedUpperLimit));
    public static final XCError ERROR_ACCOUNT_EXPIRE = new XCError(207, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_UserExpired));
    public static final XCError ERROR_GET_VERIFICATION_CODE_FAILED = new XCError(215, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_VerifyCodeGetFailed));
    public static final XCError ERROR_IP_FREEZE = new XCError(262, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_ClientIPLocked));
    public static final XCError ERROR_USER_INACTIVE = new XCError(227, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_AccountInActive));
    public static final XCError ERROR_USER_PERMISSION_DENIED = new XCError(10, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_NoUserPermissions));
    public static final XCError ERROR_OLD_PASSWORD_ERROR = new XCError(258, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_OldPasswordNotCorrect));
    public static final XCError ERROR_BILL_INVALID = new XCError(225, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LoginInvalid));
    public static final XCError ERROR_BILL_EXPIRED = new XCError(226, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_LoginExpired));
    public static final XCError ERROR_USER_HAVE_NO_AVALIABLE_ROLE = new XCError(219, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_UserLinkedRolesExpired));
    /**
     * Only this entry and ERROR_PARAM_ERROR use HCMAuthBusinessModule; their codes 1 and 2 can't
     * collide with HCProtocolModule codes because modules are compared too.
     */
    public static final XCError ERROR_KEEPALIVE_MAX_FAILED = new XCError(1, "HCMAuthBusinessModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_InvalidSession));
    public static final XCError ERROR_PARAM_ERROR = new XCError(2, "HCMAuthBusinessModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_ParamError));
    /**
     * Code -1 with the generic error text; as an entry it changes only the description source, not
     * the message.
     */
    public static final XCError ERROR_PARSE_FAILED = new XCError(-1, "HCProtocolModule", HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_ErrorInfo));

    /**
     * Built from HiFrameworkApplication rather than HiModuleManager's context, unlike every other
     * entry.
     */
    public static final XCError CMS_LICENSE_LIMIT_EXPAND = new XCError(1131, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_CmsLicenseLimitExpand));

    /**
     * getStringFromError looks up messages only from this array; an error constant left out of it
     * shows the generic error text even though it has its own description.
     */
    public static final XCError[] AUTH_ERRORS = {ERROR_INACTIVE_LINCENSE, ERROR_INACTIVE_PLATFORM,
            ERROR_ACCESS_HTTP, ERROR_ACCESS_HTTPS,
            ERROR_SESSIONID_INVALID, ERROR_SESSION_KICKEDOFF,
            ERROR_USER_FIRST_LOGIN, ERROR_ADMIN_USER_FIRST_LOGIN,
            ERROR_PASSWORD_EXPIRE, ERROR_PASSWORD_RESET,
            ERROR_PASSWORD_STRENGTH_LOW, ERROR_USER_NOT_EXIST,
            ERROR_USER_FREEZE, ERROR_CONNECT_DOMAIN_SERVER_FAILED,
            ERROR_LOGIN_ACCOUNT_RISK, ERROR_WRONG_VERIFICATION_CODE,
            ERROR_VERIFICATION_CODE_EXPIRE, ERROR_WRONG_PASSWORD,
            ERROR_SERVER_WAN_ADDRESS_INVALID, ERROR_SERVER_REACH_MAX_LOGIN_ACCOUNT,
            ERROR_ACCOUNT_EXPIRE, ERROR_GET_VERIFICATION_CODE_FAILED,
            ERROR_IP_FREEZE, ERROR_USER_INACTIVE,
            ERROR_USER_PERMISSION_DENIED, ERROR_OLD_PASSWORD_ERROR,
            ERROR_BILL_INVALID, ERROR_BILL_EXPIRED,
            ERROR_USER_HAVE_NO_AVALIABLE_ROLE, ERROR_KEEPALIVE_MAX_FAILED,
            ERROR_PARAM_ERROR, ERROR_PARSE_FAILED, CMS_LICENSE_LIMIT_EXPAND};

}
