package hik.common.os.authbusiness;

import static hik.business.hi.portal.PortalTestSupport.leaveAndReturn;
import static hik.business.hi.portal.PortalTestSupport.loginButton;
import static hik.business.hi.portal.PortalTestSupport.loginScreen;
import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.loading.LoadingActivity;
import hik.business.hi.portal.login.view.LoginPhoneActivity;
import hik.business.hi.portal.main.MainPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ShadowOSAUPortalService;

/**
 * Job 5: back in the foreground the app keeps the session alive or logs in again; when the
 * server ends the session a dialog takes the user back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {

    private Activity main;

    @Before
    public void setUp() throws Exception {
        PortalTestSupport.reset();
        PortalTestSupport.returningUser();
        Activity login = loginScreen("127.0.0.1", "443", true, "admin", "Abc12345");
        CompoundButton remember = login.findViewById(R.id.hi_portal_login_remeberpwd_layout)
                .findViewById(R.id.hi_portal_item_login_switcher);
        remember.setChecked(true);
        loginButton(login).performClick();
        main = next(login);
        assertTrue(main instanceof MainPhoneActivity);
    }

    @Test
    public void returningToTheForegroundLogsInAgainWhenTheSessionExpired() throws Exception {
        ShadowOSAUPortalService.expireSession();
        leaveAndReturn(main);

        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it and
        // getNextStartedActivity can take it next.
        assertTrue(waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent relogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), relogin.getComponent().getClassName());
        // The default here is true, so this passes only when the relaunch carries isAutoLogin
        // explicitly set to false.
        assertFalse(relogin.getBooleanExtra("isAutoLogin", true));
        // The relogin must end with admin as the service's session user again.
        assertTrue(waitUntil(() -> "admin".equals(ShadowOSAUPortalService.sessionUser())));
    }

    @Test
    public void returningWithALiveSessionKeepsIt() throws Exception {
        leaveAndReturn(main);
        // Gives any foreground check two seconds to act, and no activity may start in that time.
        PortalTestSupport.settle(2000);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("admin", ShadowOSAUPortalService.sessionUser());
    }

    @Test
    public void sessionEndedByTheServerLeadsBackToLogin() throws Exception {
        ShadowOSAUPortalService.endSession();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.os_hcm_InvalidSession),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // performClick returns true only when a click listener handled the tap, so the positive
        // button must be wired.
        assertTrue(dialog.findViewById(R.id.dialog_positive_btn).performClick());

        assertTrue(next(main) instanceof LoginPhoneActivity);
        // Going back to login must clear the stored auto-login ticket to an empty string.
        assertEquals("", PortalPrefs.getInstance().getAutoLoginTicket());
    }
}
