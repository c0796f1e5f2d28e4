package hik.business.hi.portal.login.presenter2;

/**
 * Implemented by the login activity so fragments can ask it to swap the visible page.
 */
public interface LoginView {
    void showLoginFragment(int mode, String password);
    void showModifyPassword(String oldPassword,String account ,String token, boolean fromLogin);
}
