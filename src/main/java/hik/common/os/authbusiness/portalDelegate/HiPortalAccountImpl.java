package hik.common.os.authbusiness.portalDelegate;

import hik.business.hi.portal.delegate.AccountInfo;

/**
 * Marker account type; login() casts the request's account to this class.
 */
public class HiPortalAccountImpl extends AccountInfo {
}
