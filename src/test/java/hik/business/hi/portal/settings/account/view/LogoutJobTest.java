package hik.business.hi.portal.settings.account.view;

import static hik.business.hi.portal.PortalTestSupport.click;
import static hik.business.hi.portal.PortalTestSupport.loginButton;
import static hik.business.hi.portal.PortalTestSupport.loginScreen;
import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.login.view.LoginPhoneActivity;
import hik.business.hi.portal.main.MainPhoneActivity;
import hik.business.hi.portal.module.PortalServerClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ShadowOSAUPortalService;

/**
 * Job 6: logging out from the Me page's account screen ends the session, forgets the ticket
 * and shows the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Before
    public void setUp() throws Exception {
        // Reset comes first, and returningUser then builds on that clean state; swapping the two
        // would let reset wipe what returningUser set up.
        PortalTestSupport.reset();
        PortalTestSupport.returningUser();
    }

    @Test
    public void logoutFromTheMePageShowsTheLoginScreen() throws Exception {
        Activity login = loginScreen("127.0.0.1", "443", true, "admin", "Abc12345");
        CompoundButton remember = login.findViewById(R.id.hi_portal_login_remeberpwd_layout)
                .findViewById(R.id.hi_portal_item_login_switcher);
        // With the switch on, the login keeps what the later check on the auto-login ticket looks
        // at.
        remember.setChecked(true);
        loginButton(login).performClick();
        Activity main = next(login);
        assertTrue(main instanceof MainPhoneActivity);
        LoggedIn.openMe((MainActivity) main);

        click(main.getWindow().getDecorView(), R.id.my_avatar_container);
        Activity accounts = next(main);
        assertTrue(accounts instanceof AccountActivity);
        // Tapping the log-out row only opens a confirmation dialog; nothing is ended until the
        // positive button is pressed.
        click(accounts.getWindow().getDecorView(), R.id.hi_portal_account_logout_layout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // performClick returns true only when a click listener is attached, so this assertion also
        // proves the button is wired up.
        assertTrue(confirm.findViewById(R.id.dialog_positive_btn).performClick());

        assertTrue(next(accounts) instanceof LoginPhoneActivity);
        assertTrue(waitUntil(() -> ShadowOSAUPortalService.loginUser() == null));
        assertNull(ShadowOSAUPortalService.sessionUser());
        // The ticket is cleared to an empty string, not removed, so the expected value is ""
        // rather than null.
        assertEquals("", PortalPrefs.getInstance().getAutoLoginTicket());
        // The main page finishing shows that the logout closed the whole logged-in stack and not
        // only the account screen.
        assertTrue(!PortalServerClient.getInstance().isLoggedIn() && main.isFinishing());
    }
}
