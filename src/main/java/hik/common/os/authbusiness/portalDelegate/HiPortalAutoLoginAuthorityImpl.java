package hik.common.os.authbusiness.portalDelegate;

import hik.business.hi.portal.delegate.AbstractHiPortalAutoLoginAuthority;

/**
 * Its type tells login() to sign in with an auto-login token.
 */
public class HiPortalAutoLoginAuthorityImpl
		extends AbstractHiPortalAutoLoginAuthority {

}
