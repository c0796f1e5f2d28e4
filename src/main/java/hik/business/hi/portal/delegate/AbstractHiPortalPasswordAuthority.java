package hik.business.hi.portal.delegate;

/**
 * Description:密码认证信息
 */
public abstract class AbstractHiPortalPasswordAuthority extends AuthorityInfo {

    /**
     * Kept in memory as plain text; the remember flag starts false and the code is null until set.
     */
    private String mPassword;
    private boolean mIsRememberPassword = false;
    /**
     * Holds the code text and image that go with this password login.
     */
    private VerificationCode mVerificationCode;

    /**
     * 获取密码
     * @return
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * 获取校验码
     *
     * @return
     */
    public VerificationCode getVerificationCode() {
        return mVerificationCode;
    }

    /**
     * 是否记住密码
     *
     * @return
     */
    public boolean isRememberPassword() {
        return mIsRememberPassword;
    }

    /**
     * 设置密码
     *
     * @param password
     */
    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * 设置是否记住密码
     *
     * @param pwd
     */
    public void setRememberPassword(boolean pwd) {
        mIsRememberPassword = pwd;
    }

    /**
     * 设置校验码
     *
     * @param verificationCode
     */
    public void setVerificationCode(VerificationCode verificationCode) {
        mVerificationCode = verificationCode;
    }
}
