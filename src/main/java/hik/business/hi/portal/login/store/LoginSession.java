package hik.business.hi.portal.login.store;

import hik.business.hi.portal.login.model.LoginInfo;

/**
 * 会话存储
 */
public class LoginSession {
    public LoginInfo loginInfo;
    /**
     * Starts empty rather than null, so readers can compare it without a null check.
     */
    public String errorMessage = "";

    public static LoginSession instance;

    /**
     * Double-checked lazy singleton. instance is public, not volatile and can be reassigned
     * directly, so the check alone does not keep it single.
     */
    public static LoginSession getInstance() {
        if (instance == null) {
            synchronized (LoginSession.class) {
                if (instance == null) {
                    instance = new LoginSession();
                }
            }
        }
        return instance;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


}
