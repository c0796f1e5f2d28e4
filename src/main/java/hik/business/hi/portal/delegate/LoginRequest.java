package hik.business.hi.portal.delegate;

/**
 * Description:登陆请求
 */
public abstract class LoginRequest {

    /**
     * Both parts are null until set; the request only holds them and does no checks.
     */
    private AccountInfo mAccountInfo;
    /**
     * Holds either a password or an auto-login token subtype.
     */
    private AuthorityInfo mAuthorityInfo;

    /**
     * 获取账户信息
     *
     * @return mAccountInfo
     */
    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    /**
     * 获取认证令牌
     *
     * @return
     */
    public AuthorityInfo getAuthorityInfo() {
        return mAuthorityInfo;
    }

    /**
     * 设置账户信息
     *
     * @param accountName
     */
    public void setAccountInfo(AccountInfo accountName) {
        mAccountInfo = accountName;
    }

    /**
     * 设置认证令牌
     *
     * @param authorityInfo
     */
    public void setAuthorityInfo(AuthorityInfo authorityInfo) {
        mAuthorityInfo = authorityInfo;
    }

}
