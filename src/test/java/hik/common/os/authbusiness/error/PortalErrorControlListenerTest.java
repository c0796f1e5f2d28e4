/*
 * Feeds server error codes straight to PortalErrorControlListener and checks each of its
 * decisions: asking for a verification code, opening the password change, clearing the password,
 * and the first-or-reset case. The module name decides whose codes these are, so the codes count
 * as the server's only under MODULE.
 */
package hik.common.os.authbusiness.error;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.hi.portal.PortalTestSupport;

/**
 * The decisions the login screen takes on the server's error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalErrorControlListenerTest {

    private static final String MODULE = "HCProtocolModule";
    private final PortalErrorControlListener listener = new PortalErrorControlListener();

    @Before
    public void setUp() throws Exception {
        PortalTestSupport.reset();
    }

    @Test
    public void wrongPasswordAndCodeErrorsAskForTheCodeAndOnlyWrongPasswordClearsIt() {
        // Each code must ask for the verification code, and none may open the password change; the
        // assertion message names the failing code.
        for (int code : new int[]{214, 210, 211, 212}) {
            assertTrue(String.valueOf(code), listener.showVerifyCodeError(MODULE, code));
            assertFalse(String.valueOf(code), listener.changePasswordError(MODULE, code));
        }
        assertTrue(listener.clearPasswordError(MODULE, 214));
        assertFalse(listener.clearPasswordError(MODULE, 211));
        // the same code from another module is not the server's
        assertFalse(listener.showVerifyCodeError("BeeNet", 214));
    }

    @Test
    public void passwordStateErrorsOpenThePasswordChange() {
        for (int code : new int[]{263, 264, 265, 266}) {
            assertTrue(String.valueOf(code), listener.changePasswordError(MODULE, code));
            assertFalse(String.valueOf(code), listener.showVerifyCodeError(MODULE, code));
        }
        assertFalse(listener.isFirstAndResetModifyPwd(MODULE, 263));
        assertTrue(listener.isFirstAndResetModifyPwd(MODULE, 266));
        // Clearing the password is not limited to the code errors: 262 and 201 clear it too.
        assertTrue(listener.clearPasswordError(MODULE, 262));
        assertTrue(listener.clearPasswordError(MODULE, 201));
    }
}
