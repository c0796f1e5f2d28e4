package hik.common.os.authbusiness.portalDelegate;

import hik.business.hi.portal.delegate.LoginRequest;

/**
 * Marker type for login requests.
 */
public class HiPortalLoginParamImpl extends LoginRequest {

}
