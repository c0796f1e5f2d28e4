package hik.common.os.authbusiness.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.auth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The decisions the login screen takes on the server's error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalErrorControlListenerTest {

    private static final String MODULE = "HCProtocolModule";
    private final PortalErrorControlListener listener = new PortalErrorControlListener();

    @Before
    public void setUp() {
        StandInServer.reset();
    }

    @Test
    public void wrongPasswordAndCodeErrorsAskForTheCodeAndOnlyWrongPasswordClearsIt() {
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
        assertTrue(listener.clearPasswordError(MODULE, 262));
        assertTrue(listener.clearPasswordError(MODULE, 201));
    }

    @Test
    public void messageTellsTheTriesLeftOnlyForPasswordErrors() {
        String text = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_RemainingAttempts);
        // the stand-in reports no retry count before a wrong password
        assertFalse(listener.showErrorMsg(MODULE, 214).contains(text));
        StandInServer.get().data().getAsJsonObject("auth").addProperty("retryCount", 3);
        assertTrue(listener.showErrorMsg(MODULE, 214).endsWith(text + ":3"));
        assertFalse(listener.showErrorMsg(MODULE, 206).contains(text));
        assertEquals(HiFrameworkApplication.getInstance().getString(R.string.os_hcm_AccountInActive) + " (HCProtocolModule,206)",
                listener.showErrorMsg(MODULE, 206));
    }
}
