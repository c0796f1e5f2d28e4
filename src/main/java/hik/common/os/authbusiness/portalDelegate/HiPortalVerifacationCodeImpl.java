package hik.common.os.authbusiness.portalDelegate;

import hik.business.hi.portal.delegate.VerificationCode;

/**
 * Verification code value; login() reads its text and the captcha image is set on it.
 */
public class HiPortalVerifacationCodeImpl extends VerificationCode {

}
