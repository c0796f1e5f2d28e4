package hik.business.hi.portal.login;

import static hik.business.hi.portal.PortalTestSupport.loginButton;
import static hik.business.hi.portal.PortalTestSupport.loginScreen;
import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.main.MainPhoneActivity;
import hik.business.hi.portal.me.MeMenuFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ShadowOSAUPortalService;

/**
 * Job 2: the login form logs in through the portal's client and the auth layer and opens the
 * main page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void setUp() throws Exception {
        PortalTestSupport.reset();
        PortalPrefs.getInstance().setUserAgreement(1);
    }

    @Test
    public void typedAccountLogsInAndOpensTheMainPage() throws Exception {
        Activity login = loginScreen("127.0.0.1", "443", true, "admin", "Abc12345");
        assertTrue(loginButton(login).isEnabled());
        loginButton(login).performClick();

        Activity main = next(login);
        assertTrue(main instanceof MainPhoneActivity);
        assertEquals("admin", ShadowOSAUPortalService.sessionUser());
        // the only menu of this build is the portal's own Me page
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0) instanceof MeMenuFragment);
        assertEquals("admin", PortalPrefs.getInstance().getUserName());
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        Activity login = loginScreen("127.0.0.1", "443", true, "admin", "");
        assertFalse(loginButton(login).isEnabled());
        assertNull(ShadowOSAUPortalService.sessionUser());
    }
}
