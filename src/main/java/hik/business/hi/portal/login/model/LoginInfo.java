package hik.business.hi.portal.login.model;

/**
 * Holds one login attempt's credentials and flags. newPassword is only set by setNewPassword,
 * never by either constructor.
 */
public class LoginInfo {
    private String newPassword;
    private String account;
    private String password;
    private String region;
    private boolean rememberPassword;
    private boolean addAccount;

    public LoginInfo() {
    }

    public LoginInfo(String account, String password, String region, boolean rememberPassword, boolean addAccount) {
        this.account = account;
        this.password = password;
        this.region = region;
        this.rememberPassword = rememberPassword;
        this.addAccount = addAccount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddAccount(boolean addAccount) {
        this.addAccount = addAccount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Always true; no field in this class affects it.
     */
    public boolean isEnabled() {
        return true;
    }

    public String getRegion() {
        return region;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public boolean isAddAccount() {
        return addAccount;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public String getNewPassword() {
        // Never returns null: an unset new password reads as an empty string, unlike the other
        // getters.
        return newPassword == null ? "" : newPassword;
    }
}
