package hik.business.hi.portal.login.presenter2;

import android.graphics.Bitmap;

import hik.business.hi.portal.base.ResultCallback;
import hik.business.hi.portal.login.model.LoginInfo;

import java.util.List;
import java.util.Map;

/**
 * Pairs the login screen view (View2) with its presenter.
 */
public interface LoginContract {

    /**
     * The login form as the presenter drives it. The view is also a ResultCallback typed on the
     * presenter, which hands itself over when it is made.
     */
    interface LoginView extends ResultCallback<Presenter> {
        void showVerifyCodeImage(Bitmap bitmap);

        void hideAddAccountView();

        void showAddAccountView();

        void onOkClick();

        void refreshServerList();

        void dismissLoadingDialog();

        void clearPassword();

        void onFragmentClose();

        void showError(String errorMessage);

        void loginWithNewPassword(String password);

        void onLoginSuccess();

        /**
         * The fragment calls onScrollReset(0, 0) to return to the login page whenever the keyboard
         * hides.
         */
        void onScrollReset(int x, int y);

        void showLoginInfo(String server, String port, String userName, boolean https, String password);

        void showVerifyCode();

        void refreshVerifyCode();

        void hideVerifyCode();

        void hideKeyboardAndFocus();

        void showModifyPasswordDialog(String message, String modifyPswId, boolean isFirstLoginAndResetModifyPsw);

        void onResumed();

        void onPaused();

        void setLoading(boolean loading);

        boolean isVerifyCodeVisible();
    }

    interface Presenter {
        /**
         * Carries the server, both credentials and the verification code, with the https,
         * remember-password and auto-login-ticket flags, for one call.
         */
        void login(String address, String username, String password, String validateCode, boolean https, boolean rememberPassword, boolean useAutoToken);
        void removeServer(String serverUrl);
        void loadAccounts();
        void removeAccount(LoginInfo loginInfo);
        /**
         * Called from the fragment's onDestroy; the fragment drops its reference afterwards.
         */
        void release();
        /**
         * Saved accounts keyed by a group name string.
         */
        Map<String, List<LoginInfo>> getAccountGroups();
        String getServerUrl();
        void requestVerifyCode(String sessionId);
    }
}
