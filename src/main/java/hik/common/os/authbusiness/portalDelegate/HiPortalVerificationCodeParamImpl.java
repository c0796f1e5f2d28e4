package hik.common.os.authbusiness.portalDelegate;

import hik.business.hi.portal.delegate.VerifyCodeRequest;

/**
 * Marker type; requestVerifyCode() casts its request to this class.
 */
public class HiPortalVerificationCodeParamImpl  extends VerifyCodeRequest {

}
