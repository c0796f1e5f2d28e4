package hik.common.os.authbusiness.portalDelegate;

import hik.business.hi.portal.delegate.ModifyPasswordRequest;

/**
 * Marker type; modifyPassword() casts its request to this class.
 */
public class HiPortalModifyPasswordParamImpl extends ModifyPasswordRequest {

}
