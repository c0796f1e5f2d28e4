package hik.business.hi.portal.login.presenter2;

/**
 * Options screen hooks: the https and remember-password switches changed.
 */
public interface LoginOptionsView {

    void onHttpsChanged(boolean https);

    void onRememberPasswordChanged(boolean rememberPassword);

}
