package hik.business.hi.portal.settings.account.contract;

import hik.business.hi.portal.login.model.LoginInfo;
import hik.common.hi.framework.manager.HiError;

public interface AccountService {
    HiError changeUser(LoginInfo account);

    void changeUserFailed();

    void changeUserSucess();

    void deleteObserver();

    /**
     * A null service leads callers to use an empty name.
     */
    String getProduceName();
}
