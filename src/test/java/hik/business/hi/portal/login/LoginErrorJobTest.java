/*
 * Checks the login errors one by one: each test opens a filled login form with one bad input and
 * reads the toast that the login click produces. Some tests first change the `StandInServer` data,
 * or `PortalConfig`, to steer the server or the app into a particular branch. `GraphicsMode
 * NATIVE` is set on the class so that the verify-code image decodes into a real bitmap with a
 * size.
 */
package hik.business.hi.portal.login;

import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.type;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static hik.business.hi.portal.PortalTestSupport.loginButton;
import static hik.business.hi.portal.PortalTestSupport.loginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.analysis.PasswordErrorHandler;
import hik.business.hi.portal.main.MainPhoneActivity;
import hik.business.hi.portal.password.ModifyPasswordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ShadowOSAUPortalService;
import standin.StandInServer;

/**
 * Job 3: the login errors the code handles, each shown on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginErrorJobTest {

    @Before
    public void setUp() throws Exception {
        PortalTestSupport.reset();
        PortalTestSupport.returningUser();
    }

    /**
     * The toasts are reset before the click, so a toast from an earlier step cannot satisfy the
     * wait. If two toasts appear, the text returned is that of the latest. No toast within ten
     * seconds fails the test.
     */
    private static String toastAfter(Activity login) throws InterruptedException {
        ShadowToast.reset();
        loginButton(login).performClick();
        assertTrue(waitUntil(() -> ShadowToast.getLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void wrongPasswordTellsTheTriesLeftAndAsksForTheCodeOfTheImage() throws Exception {
        Activity login = loginScreen("127.0.0.1", "443", true, "admin", "wrong-pass");
        String message = toastAfter(login);
        assertTrue(message, message.contains(login.getString(R.string.os_hcm_PasswordError)));
        // After one wrong try, the message must end with the remaining-attempts label followed by
        // ":4".
        assertTrue(message, message.endsWith(login.getString(R.string.os_hcm_RemainingAttempts) + ":4"));

        View root = login.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.login_input_verifycode_layout).getVisibility());
        // The image is only loaded once the server has issued a code for this user, so the test
        // waits for the code first and then for the bitmap.
        assertTrue(waitUntil(() -> ShadowOSAUPortalService.verifyCode("admin") != null));
        ImageView image = root.findViewById(R.id.verify_code_image);
        assertTrue(waitUntil(() -> image.getDrawable() instanceof BitmapDrawable));
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);

        type(root, R.id.passwordEditText, "Abc12345");
        // The password is now correct but the code is not, so the expected error is about the code
        // rather than the password.
        type(root, R.id.verify_code_edit, "XXXX");
        message = toastAfter(login);
        assertTrue(message, message.contains(login.getString(R.string.os_hcm_VerifyCodeError)));

        // Waits for a code again after the refused try. The code is read at the moment of typing,
        // so the value typed is the most recent one issued.
        assertTrue(waitUntil(() -> ShadowOSAUPortalService.verifyCode("admin") != null));
        type(root, R.id.passwordEditText, "Abc12345");
        type(root, R.id.verify_code_edit, ShadowOSAUPortalService.verifyCode("admin"));
        loginButton(login).performClick();
        assertTrue(next(login) instanceof MainPhoneActivity);
    }

    @Test
    public void tooManyWrongPasswordsLockTheAccount() throws Exception {
        // With a threshold of 1, a single wrong password is enough to reach the lock message.
        StandInServer.get().data().getAsJsonObject("auth").addProperty("lockThreshold", 1);
        Activity login = loginScreen("127.0.0.1", "443", true, "operator", "wrong-pass");
        String message = toastAfter(login);
        assertTrue(message, message.contains(login.getString(R.string.os_hcm_ClientIPLocked)));
    }

    @Test
    public void frozenAccountIsRefused() throws Exception {
        Activity login = loginScreen("127.0.0.1", "443", true, "frozen", "Frozen123");
        String message = toastAfter(login);
        assertTrue(message, message.contains(login.getString(R.string.os_hcm_AccountInActive)));
        // A refused frozen account must leave no session behind.
        assertNull(ShadowOSAUPortalService.sessionUser());
    }

    @Test
    public void wrongAddressIsANetworkError() throws Exception {
        // The form is the same as a successful login except for the address, so only the network
        // path differs.
        Activity login = loginScreen("127.0.0.2", "443", true, "admin", "Abc12345");
        String message = toastAfter(login);
        assertTrue(message, message.contains("(BeeNet,1)"));
    }

    @Test
    public void firstLoginCodeWithoutAPasswordErrorHandlerAsksForANewPassword() throws Exception {
        // Sets `mustChange` only on the `newuser` account; other accounts are untouched.
        for (JsonElement account : StandInServer.get().data().getAsJsonArray("accounts")) {
            if ("newuser".equals(account.getAsJsonObject().get("user").getAsString())) {
                account.getAsJsonObject().addProperty("mustChange", 1004);
            }
        }
        PasswordErrorHandler handler = PortalConfig.getInstance().getPasswordErrorHandler();
        // `PortalConfig` is not among the singletons that `reset()` clears. The `finally` block
        // therefore restores the handler, or the null would carry into later tests in the same
        // process.
        PortalConfig.getInstance().setPasswordErrorHandler(null);
        try {
            Activity login = loginScreen("127.0.0.1", "443", true, "newuser", "Start1234");
            loginButton(login).performClick();
            // The wait requires a showing dialog that contains the positive button, so an
            // unrelated dialog, such as a progress dialog, does not match.
            assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn) != null));
        } finally {
            PortalConfig.getInstance().setPasswordErrorHandler(handler);
        }
    }

    @Test
    public void firstLoginChangesThePasswordAndLogsInWithIt() throws Exception {
        // Same account as the previous test, but with the configured handler kept in place.
        Activity login = loginScreen("127.0.0.1", "443", true, "newuser", "Start1234");
        loginButton(login).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        // The fragment is looked up through the framework `getFragmentManager()`, not the support
        // one, inside the login screen's content layout.
        assertTrue(waitUntil(() -> login.getFragmentManager().findFragmentById(R.id.hi_portal_login_content_layout)
                instanceof ModifyPasswordFragment));
        View root = login.getWindow().getDecorView();

        // too weak for the server's rules: refused with the rule
        type(root, R.id.new_password_edit, "abcdefgh");
        type(root, R.id.confirm_password_edit, "abcdefgh");
        // `toastAfter` presses the login button, which here submits the change-password form.
        String message = toastAfter(login);
        assertTrue(message, message.contains(login.getString(R.string.os_hcm_LoginPwdTipMiddle)));

        type(root, R.id.new_password_edit, "Newpass123");
        type(root, R.id.confirm_password_edit, "Newpass123");
        // Clicked without `toastAfter`: this time success is shown by the next activity, not by a
        // toast.
        loginButton(login).performClick();

        assertTrue(next(login) instanceof MainPhoneActivity);
        assertEquals("newuser", ShadowOSAUPortalService.sessionUser());
    }
}
