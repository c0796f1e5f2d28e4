package hik.business.hi.portal.settings.account.contract;

import hik.business.hi.portal.login.model.LoginInfo;
import hik.common.hi.framework.manager.HiError;

public interface AccountView {
    void onAccountsCleared();

    void onAccountSwitched(LoginInfo account);

    void onSwitchFailed(LoginInfo account, HiError error);

    /**
     * clearAccount tells a clear operation apart from an account switch.
     */
    void showProgress(boolean shown, boolean clearAccount);
}
