package hik.business.hi.portal.module;

import android.text.TextUtils;
import android.util.Log;

import hik.business.hi.portal.entry.PortalListener;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.delegate.AbstractHiPortalAutoLoginAuthority;
import hik.business.hi.portal.delegate.AbstractHiPortalPasswordAuthority;
import hik.business.hi.portal.delegate.AccountInfo;
import hik.business.hi.portal.delegate.CodeImageParams;
import hik.business.hi.portal.delegate.HiPortalNetProtocol;
import hik.business.hi.portal.delegate.HiPortalPasswordLevel;
import hik.business.hi.portal.delegate.LoginRequest;
import hik.business.hi.portal.delegate.ModifyPasswordRequest;
import hik.business.hi.portal.delegate.PortalAuthorityService;
import hik.business.hi.portal.delegate.VerificationCode;
import hik.business.hi.portal.delegate.VerifyCodeRequest;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.utils.LogUtil;
import hik.business.hi.portal.utils.UrlUtil;
import hik.common.hi.framework.manager.HiModuleManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that wraps PortalAuthorityService and tells the registered
 * PortalListeners about login and logout. When no service implementation is found, every call
 * falls back to false, null, an empty string or DANGEROUS.
 */
public class PortalServerClient {

    /**
     * Held weakly, so a code image that is no longer in use can be collected. login() then builds
     * a fresh VerificationCode object if it still has a code id.
     */
    private WeakReference<VerificationCode> verificationCodeRef = null;

    private PortalAuthorityService loginService = null;
    private List<PortalListener> loginListeners;

    private PortalServerClient() {
        loginService = HiModuleManager.getInstance().getNewObjectWithInterface(PortalAuthorityService.class);
        loginListeners = new ArrayList<>();
    }

    private HiPortalNetProtocol getProtocol(boolean isHttps) {
        return isHttps ? HiPortalNetProtocol.HTTPS : HiPortalNetProtocol.HTTP;
    }

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private volatile static PortalServerClient instance = null;

    /**
     * <p>
     * Function: 获取PortalServerClient的对象
     * </p>
     *
     */
    public static PortalServerClient getInstance() {
        if (instance == null) {
            synchronized (PortalServerClient.class) {
                if (instance == null) {
                    instance = new PortalServerClient();
                }
            }
        }
        return instance;
    }

    private String buildServerAddress(String server, boolean https) {
        if (https && !server.startsWith("https://")) {
            return "https://" + server;
        } else if (!server.startsWith("http://") && !server.startsWith("https://")) {
            return "http://" + server;
        }
        return server;
    }

    public VerificationCode requestVerifyCode(String serverAddress, int port, String accountName, CodeImageParams imageSize, boolean isUseHttps) {
        if (loginService == null) {
            return null;
        }
        // 为服务器地址补全协议头
        serverAddress = buildServerAddress(serverAddress, isUseHttps);
        VerifyCodeRequest verifyCodeRequest = this.getNewObject(VerifyCodeRequest.class);
        AccountInfo accountInfo = this.getNewObject(AccountInfo.class);
        accountInfo.setAccountName(accountName);
        accountInfo.setServerAddress(serverAddress);
        accountInfo.setPort(port);
        accountInfo.setNetProtocol(getProtocol(isUseHttps));
        verifyCodeRequest.setAccountInfo(accountInfo);
        verifyCodeRequest.setCodeImageSize(imageSize);
        VerificationCode verificationCode = loginService.requestVerifyCode(verifyCodeRequest);
        if (verificationCode == null) {
            // The reference is cleared on failure, so login() does not reuse an older code object.
            verificationCodeRef = null;
        } else {
            verificationCodeRef = new WeakReference<VerificationCode>(verificationCode);
        }
        return verificationCode;
    }

    public <T> T getNewObject(Class<T> clazz) {
        return HiModuleManager.getInstance().getNewObjectWithInterface(clazz);
    }

    public String getPasswordRulePrompt(HiPortalPasswordLevel level) {
        if (loginService != null) {
            return loginService.getPasswordRulePrompt(level);
        }
        return "";
    }

    public void addLoginListener(PortalListener loginListener) {
        // This check is false only for null, so it keeps null out of the list. contains() keeps
        // the same listener from being added twice.
        if (loginListener instanceof PortalListener) {
            if (!loginListeners.contains(loginListener)) {
                loginListeners.add(loginListener);
            }
        }
    }

    public void clearPassword(String serverAddress, String accountName, boolean isUseHttps) {
        List<LoginInfo> loginInfoList = PortalPrefs.getInstance().getUserLoginInfo();
        for (LoginInfo loginInfo : loginInfoList) {
            Log.e("password+account", "当前服务器的地址" + PortalPrefs.getInstance().getServerUrl() + "列表中用户的服务器地址" + loginInfo.getServerUrl() + "当前用户的名称" + PortalPrefs.getInstance().getUserName() + "列表中用户的用户名称" + loginInfo.getUserName());
            // Entries are matched by the URL with its scheme, the account name and the https
            // flag. On a match, the saved password is cleared.
            if (UrlUtil.addProtocol(serverAddress, isUseHttps).equals(loginInfo.getServerUrl()) && accountName.equals(loginInfo.getUserName()) && isUseHttps == loginInfo.isHttps()) {
                loginInfo.setPassword("");
                Log.e("password+account", "密码设置为空了");
            }
        }
        PortalPrefs.getInstance().setUserLoginInfo(loginInfoList);
    }

    public boolean login(String serverAddress, int port, String accountName, String password,
                         String verifyCodeId, boolean isPasswordReady, boolean isUseHttps) {
        if (loginService == null) {
            return false;
        }

        AccountInfo accountInfo = getNewObject(AccountInfo.class);
        AbstractHiPortalPasswordAuthority passwordAuthority = getNewObject(AbstractHiPortalPasswordAuthority.class);
        LogUtil.debug("HiPortalServerClient", "login verifyCode = " + verifyCodeId);
        VerificationCode verificationCode = null;
        if (verificationCodeRef != null) {
            verificationCode = verificationCodeRef.get();
            LogUtil.debug("HiPortalServerClient", "login mVerificationCodeWeakReference.get() = " + verificationCode);
        }
        // A code id typed without a prior requestVerifyCode still yields a verification code
        // object to carry it.
        if (verificationCode == null && !TextUtils.isEmpty(verifyCodeId)) {
            verificationCode = getNewObject(VerificationCode.class);
        }
        LogUtil.debug("HiPortalServerClient", "login newInstance(AbstractHiPortalVerificationCode.class) = " + verificationCode);
        if (verificationCode != null) {
            verificationCode.setCode(verifyCodeId);
            passwordAuthority.setVerificationCode(verificationCode);
        }
        // Built after the code object so the password authority already holds it when it is
        // attached below.
        LoginRequest loginRequest2 = this.getNewObject(LoginRequest.class);

        accountInfo.setAccountName(accountName);
        accountInfo.setServerAddress(serverAddress);
        accountInfo.setPort(port);
        accountInfo.setNetProtocol(getProtocol(isUseHttps));

        passwordAuthority.setPassword(password);
        passwordAuthority.setRememberPassword(isPasswordReady);

        loginRequest2.setAccountInfo(accountInfo);
        loginRequest2.setAuthorityInfo(passwordAuthority);

        // Listeners run synchronously on the caller's thread both before and after the blocking
        // login call.
        for (PortalListener listener : loginListeners) {
            listener.portalBeforeLogin();
        }
        boolean loginSuc = loginService.login(loginRequest2);
        if (loginSuc) {
            // A code is single-use, so it is dropped after a successful login. On failure it is
            // kept for the next attempt.
            verificationCodeRef = null;
            for (PortalListener listener : loginListeners) {
                listener.portalLoginSuccess();
            }
        } else {
            for (PortalListener listener : loginListeners) {
                listener.portalLoginFailed();
            }
        }
        return loginSuc;
    }

    public boolean loginWithToken(String serverAddress, int port, String accountName,
                                  String token, boolean isUseHttps) {
        if (loginService == null) {
            return false;
        }

        AccountInfo accountInfo = getNewObject(AccountInfo.class);
        AbstractHiPortalAutoLoginAuthority autoLoginAuthority = getNewObject(AbstractHiPortalAutoLoginAuthority.class);
        LoginRequest loginRequest2 = this.getNewObject(LoginRequest.class);

        accountInfo.setAccountName(accountName);
        accountInfo.setServerAddress(serverAddress);
        accountInfo.setPort(port);
        accountInfo.setNetProtocol(getProtocol(isUseHttps));

        autoLoginAuthority.setAutoLoginToken(token);

        loginRequest2.setAccountInfo(accountInfo);
        loginRequest2.setAuthorityInfo(autoLoginAuthority);

        for (PortalListener listener : loginListeners) {
            listener.portalBeforeLogin();
        }
        boolean loginSuc = loginService.login(loginRequest2);
        if (loginSuc) {
            // Token login also drops any pending verification code on success.
            verificationCodeRef = null;
            for (PortalListener listener : loginListeners) {
                listener.portalLoginSuccess();
            }
        } else {
            for (PortalListener listener : loginListeners) {
                listener.portalLoginFailed();
            }
        }
        return loginSuc;
    }

    public boolean modifyPassword(String accountName, String oldPwd, String newPwd, String id) {
        if (loginService == null) {
            return false;
        }
        ModifyPasswordRequest modifyPwdReq = this.getNewObject(ModifyPasswordRequest.class);

        // Reuses the session's account when there is one. The passed account name is applied only
        // when id is empty.
        AccountInfo accountInfo = getAccountInfo();
        if (accountInfo == null) {
            accountInfo = getNewObject(AccountInfo.class);
        }
        if (TextUtils.isEmpty(id)) {
            accountInfo.setAccountName(accountName);
        }
        modifyPwdReq.setAccountInfo(accountInfo);
        modifyPwdReq.setOldPassword(oldPwd);
        modifyPwdReq.setNewPassword(newPwd);
        modifyPwdReq.setModifyPasswordId(id);

        return loginService.modifyPassword(modifyPwdReq);
    }

    public void clearSavedPassword(String serverAddress, String accountName, boolean isUseHttps) {
        Map<String, List<LoginInfo>> serverToUserLoginInfo = PortalPrefs.getInstance().getServerToUserLoginInfo();
        // Both lookups use the address with the scheme added, so the key must have been stored in
        // that same form.
        if (serverToUserLoginInfo.isEmpty() || !serverToUserLoginInfo.keySet().contains(UrlUtil.addProtocol(serverAddress, isUseHttps))) {
            return;
        }
        List<LoginInfo> loginInfoList = serverToUserLoginInfo.get(UrlUtil.addProtocol(serverAddress, isUseHttps));
        if (loginInfoList == null || loginInfoList.size() == 0) {
            return;
        }
        for (LoginInfo loginInfo : loginInfoList) {

            Log.e("password+user", "当前服务器的地址" + PortalPrefs.getInstance().getServerUrl() + "列表中用户的服务器地址" + loginInfo.getServerUrl() + "当前用户的名称" + PortalPrefs.getInstance().getUserName() + "列表中用户的用户名称" + loginInfo.getUserName());
            if (UrlUtil.addProtocol(serverAddress, isUseHttps).equals(loginInfo.getServerUrl()) && accountName.equals(loginInfo.getUserName()) && isUseHttps == loginInfo.isHttps()) {
                loginInfo.setPassword("");
                Log.e("password+user", "密码设置为空了");
            }
        }
        // The map is written back as a whole, because the LoginInfo objects were changed in place.
        PortalPrefs.getInstance().setServerToUserLoginInfo(serverToUserLoginInfo);
    }

    /**
     * Logged-in status is taken to mean that the service reports an account. With no service, this
     * is always false.
     */
    public boolean isLoggedIn() {
        return getAccountInfo() != null;
    }

    public AccountInfo getAccountInfo() {
        return loginService == null ? null : loginService.getAccountInfo();
    }

    public String getAutoLoginToken() {
        return loginService == null ? null : loginService.getAutoLoginToken();
    }

    public boolean logout() {
        if (loginService != null) {
            // 退出登录时清除手势密码和自动登录凭据
            PortalPrefs.getInstance().clearGesture();
            PortalPrefs.getInstance().clearAutoLoginTicket();
        }
        for (PortalListener listener : loginListeners) {
            listener.portalBeforeLogout();
        }

        if (loginService != null) {
            loginService.logout();
        }
        for (PortalListener listener : loginListeners) {
            listener.portalReLogoutFinish();
        }
        // Always returns false, whatever the logout outcome.
        return false;
    }

    public HiPortalPasswordLevel getCheckPasswordLevel() {
        if (loginService != null) {
            return loginService.getCheckPasswordLevel();
        }
        // With no service, the strictest level is reported.
        return HiPortalPasswordLevel.DANGEROUS;
    }

}
