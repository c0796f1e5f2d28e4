/*
 * Each test starts from a completed first login with remember-password on. `setUp` checks that a
 * ticket was saved, then calls `expireSession()`. Each test then launches the app again and
 * follows launcher → splash → next screen, so that second hop is decided by the saved ticket
 * alone.
 */
package hik.business.hi.portal.loading;

import static hik.business.hi.portal.PortalTestSupport.launch;
import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.google.gson.JsonElement;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.login.view.LoginPhoneActivity;
import hik.business.hi.portal.main.MainPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ShadowOSAUPortalService;
import standin.StandInServer;

/**
 * Job 4: with "remember password" on, the next start logs in with the saved ticket and opens the
 * main page; a ticket the server refuses leads to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginJobTest {

    @Before
    public void setUp() throws Exception {
        PortalTestSupport.reset();
        PortalTestSupport.returningUser();
        Activity login = PortalTestSupport.loginScreen("127.0.0.1", "443", true, "admin", "Abc12345");
        CompoundButton remember = login.findViewById(R.id.hi_portal_login_remeberpwd_layout)
                .findViewById(R.id.hi_portal_item_login_switcher);
        // The remember-password row uses the same switcher id as the HTTPS row, so it is found
        // inside its own layout.
        remember.setChecked(true);
        PortalTestSupport.loginButton(login).performClick();
        assertTrue(next(login) instanceof MainPhoneActivity);
        // A non-empty ticket shows that remember-password took effect before the session is
        // expired.
        assertFalse(PortalPrefs.getInstance().getAutoLoginTicket().isEmpty());
        ShadowOSAUPortalService.expireSession();
    }

    @Test
    public void nextStartLogsInWithTheTicket() throws Exception {
        // A new launcher activity is built. The activities from `setUp` remain in
        // `PortalTestSupport`'s map.
        Activity splash = next(launch());
        assertTrue(next(splash) instanceof MainPhoneActivity);
        assertEquals("admin", ShadowOSAUPortalService.sessionUser());
    }

    @Test
    public void refusedTicketLeadsToTheLoginScreen() throws Exception {
        // Overwrites the `ticket` property of every account in the server's data, so the ticket
        // the app saved no longer equals any of them.
        for (JsonElement account : StandInServer.get().data().getAsJsonArray("accounts")) {
            account.getAsJsonObject().addProperty("ticket", "revoked");
        }
        Activity splash = next(launch());
        assertTrue(next(splash) instanceof LoginPhoneActivity);
        // The toast must equal the login-failed string exactly, not merely contain it.
        assertEquals(splash.getString(R.string.hi_portal_kLoginFailed), ShadowToast.getTextOfLatestToast());
    }
}
