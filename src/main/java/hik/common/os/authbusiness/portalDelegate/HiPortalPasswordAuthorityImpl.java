package hik.common.os.authbusiness.portalDelegate;

import hik.business.hi.portal.delegate.AbstractHiPortalPasswordAuthority;

/**
 * Marks a password login; login() reads its password, verification code and remember flag.
 */
public class HiPortalPasswordAuthorityImpl extends
		AbstractHiPortalPasswordAuthority {

}
