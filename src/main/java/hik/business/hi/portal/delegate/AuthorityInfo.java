package hik.business.hi.portal.delegate;

/**
 * Description:认证信息
 */
public abstract class AuthorityInfo {

    /**
     * Base type for the credentials a login request carries.
     */
    public AuthorityInfo() {

    }
}
