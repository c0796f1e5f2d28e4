package hik.business.hi.portal.login.presenter2;

/**
 * Options screen hooks for the login button state and add-account mode.
 */
public interface LoginOptionsView {

    void setLoginButtonEnabled(boolean enabled);

    void setAddAccountMode(boolean addAccountMode);

}
