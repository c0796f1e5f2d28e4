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
     * The view is also a ResultCallback typed on the presenter.
     */
    interface View2 extends ResultCallback<Presenter> {
        void showQrCode(Bitmap bitmap);

        void hideAddAccountView();

        void showAddAccountView();

        void onOkClick();

        void showProgressDialog();

        void dismissProgressDialog();

        void refreshAccounts();

        void clearPassword();

        void onFragmentClose();

        void showError(String errorMessage);

        void showPassword(String password);

        /**
         * The fragment calls switchPage(0, 0) to return to the login page whenever the keyboard
         * hides.
         */
        void switchPage(int index, int defaultTabIndex);

        void showAccountInfo(String account, String password, String region, boolean pwVisible, String question);

        void showAccountList();

        void fillLoginForm(String username, String password, boolean rememberPass);

        void clearInput();

        void onResumed();

        void onPaused();

        void setLoading(boolean loading);

        boolean isLoading();
    }

    interface Presenter {
        /**
         * Carries both credentials and the auto-login and save flags for one call.
         */
        void login(String username, String password, String email, String telephone, boolean autoLogin, boolean saveUserInfo, boolean saveCurrentPassword);
        void showNewPassword(String newPassword);
        void loadAccounts();
        void setLoginInfo(LoginInfo loginInfo);
        /**
         * Called from the fragment's onDestroy; the fragment drops its reference afterwards.
         */
        void release();
        /**
         * Saved accounts keyed by a group name string.
         */
        Map<String, List<LoginInfo>> getAccountGroups();
        String getUserName();
        void setUserName(String userName);
    }
}
