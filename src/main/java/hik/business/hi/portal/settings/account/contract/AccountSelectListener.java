package hik.business.hi.portal.settings.account.contract;

import hik.business.hi.portal.login.model.LoginInfo;

public interface AccountSelectListener {
    /**
     * The info may be null when no accounts are saved.
     */
    void onAccountSelected(LoginInfo info, String productName, String easestackVer);
}
