package hik.business.hi.portal.settings.account.contract;

import hik.business.hi.portal.login.model.LoginInfo;

public interface AccountChangeListener {

    /**
     * The info is the account after the change.
     */
    void onAccountChanged(LoginInfo info);
}
