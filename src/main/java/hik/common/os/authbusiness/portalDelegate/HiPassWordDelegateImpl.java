package hik.common.os.authbusiness.portalDelegate;

import hik.business.hi.portal.delegate.PasswordRuleValidator;
import hik.common.os.authbusiness.OSAUPortalService;

/**
 * Password rules come entirely from OSAUPortalService: length limits and the per-string check.
 */
public class HiPassWordDelegateImpl implements PasswordRuleValidator {

    @Override
    public int maxPassWordLength() {
        return OSAUPortalService.getMaxPassWordLength();
    }

    @Override
    public int minPassWordLength() {
        return OSAUPortalService.getMinPassWordLength();
    }

    @Override
    public boolean validateModifyPasswordEachString(String newPassword) {
        return OSAUPortalService.isPasswordValid(newPassword);
    }
}
