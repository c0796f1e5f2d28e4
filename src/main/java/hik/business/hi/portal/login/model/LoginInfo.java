package hik.business.hi.portal.login.model;

/**
 * One remembered login: user name, server URL (with its protocol), the saved password, the https
 * and remember-password flags and the auto-login ticket. The list of these is kept as JSON in the
 * preferences and fills the login page's history.
 * <p>
 * The first accessors carry the names the stored list has always used: {@link #getAccount()} is
 * the user name, {@link #getPassword()} the server URL, {@link #getRegion()} the saved password,
 * {@link #isRememberPassword()} the https flag, {@link #isAddAccount()} the remember-password flag
 * and {@link #getNewPassword()} the ticket. {@link #getUserName()}, {@link #getServerUrl()}
 * and {@link #isHttps()} name the same values by what they are.
 */
public class LoginInfo {
    private String ticket;
    private String userName;
    private String serverUrl;
    private String password;
    private boolean https;
    private boolean rememberPassword;

    public LoginInfo() {
    }

    public LoginInfo(String userName, String serverUrl, String password, boolean https, boolean rememberPassword) {
        this.userName = userName;
        this.serverUrl = serverUrl;
        this.password = password;
        this.https = https;
        this.rememberPassword = rememberPassword;
    }

    /**
     * @return the user name
     */
    public String getAccount() {
        return userName;
    }

    public void setAccount(String account) {
        this.userName = account;
    }

    /**
     * Sets whether the password is remembered.
     */
    public void setAddAccount(boolean addAccount) {
        this.rememberPassword = addAccount;
    }

    /**
     * @return the server URL, with its protocol
     */
    public String getPassword() {
        return serverUrl;
    }

    /**
     * Sets the server URL.
     */
    public void setPassword(String password) {
        this.serverUrl = password;
    }

    /**
     * Sets whether the server is reached over https.
     */
    public void setRememberPassword(boolean rememberPassword) {
        this.https = rememberPassword;
    }

    /**
     * Sets the saved password.
     */
    public void setRegion(String region) {
        this.password = region;
    }

    /**
     * Always true; no field in this class affects it.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * @return the saved password
     */
    public String getRegion() {
        return password;
    }

    /**
     * Sets the auto-login ticket.
     */
    public void setNewPassword(String newPassword) {
        this.ticket = newPassword;
    }

    /**
     * @return whether the password is remembered
     */
    public boolean isAddAccount() {
        return rememberPassword;
    }

    /**
     * @return whether the server is reached over https
     */
    public boolean isRememberPassword() {
        return https;
    }

    /**
     * @return the auto-login ticket
     */
    public String getNewPassword() {
        // Never returns null: an unset ticket reads as an empty string, unlike the other
        // getters.
        return ticket == null ? "" : ticket;
    }

    public String getUserName() {
        return userName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isHttps() {
        return https;
    }
}
