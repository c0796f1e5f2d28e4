package hik.business.hi.portal.delegate;

/**
 * Description:自动登录认证TOKEN
 */
public abstract class AbstractHiPortalAutoLoginAuthority extends AuthorityInfo {

    /**
     * Token for automatic login; null until set.
     */
    private String mAutoLoginToken;

    /**
     * 获取自动登录Token
     *
     * @return
     */
    public String getAutoLoginToken() {
        return mAutoLoginToken;
    }

    /**
     * 设置自动登录令牌
     *
     * @param token
     */
    public void setAutoLoginToken(String token) {
        mAutoLoginToken = token;
    }
}
