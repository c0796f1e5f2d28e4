package hik.business.hi.portal.login.model;

/**
 * One remembered login: user name, server URL (with its protocol), the saved password, the https
 * and remember-password flags and the auto-login ticket. The list of these is kept as JSON in the
 * preferences and fills the login page's history.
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets whether the password is remembered.
     */
    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    /**
     * Sets the server URL.
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * Sets whether the server is reached over https.
     */
    public void setHttps(boolean https) {
        this.https = https;
    }

    /**
     * Sets the saved password.
     */
    public void setPassword(String password) {
        this.password = password;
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
    public String getPassword() {
        return password;
    }

    /**
     * Sets the auto-login ticket.
     */
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * @return whether the password is remembered
     */
    public boolean isRememberPassword() {
        return rememberPassword;
    }

    /**
     * @return the auto-login ticket
     */
    public String getTicket() {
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
