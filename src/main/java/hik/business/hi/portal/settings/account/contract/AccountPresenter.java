package hik.business.hi.portal.settings.account.contract;

import hik.business.hi.portal.login.model.LoginInfo;

import java.util.List;

public interface AccountPresenter {
    void loadAccounts();

    void switchAccount(LoginInfo info);

    /**
     * When savePass is true, saved passwords and the auto-login ticket are also cleared.
     */
    void clearAccounts(boolean savePass);

    List<LoginInfo> getAccounts();

    void removeAccount(LoginInfo info);

    void unregister();

    void deleteAccount(LoginInfo info);
}
