package hik.business.hi.portal.password;

public interface PasswordPresenter {

    /**
     * Result is reported back through the fragment's showPasswordLevel.
     */
    void loadPasswordLevel();

    /**
     * Runs asynchronously; the outcome goes to the fragment, not to the caller.
     */
    void modifyPassword(String account, String oldPassword, String newPassword, String token);
}
