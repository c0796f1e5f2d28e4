/*
 * Follows the first run from a reset app: launch leads through the splash to the user agreement
 * page. From there the agreement text opens in a web page, refusing shows a toast and starts
 * nothing, and agreeing goes on to the login page and closes the agreement page. A second launch
 * then goes straight from the splash to login.
 */
package hik.business.hi.portal.useragreement;

import static hik.business.hi.portal.PortalTestSupport.click;
import static hik.business.hi.portal.PortalTestSupport.launch;
import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.login.view.LoginPhoneActivity;
import hik.business.hi.portal.settings.about.AboutWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1: on the first run the splash shows the user agreement; its page opens from it, refusing
 * keeps the user there, agreeing goes on to login and is remembered.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementJobTest {

    @Before
    public void setUp() throws Exception {
        // The reset gives each test a first run with no agreement answered yet.
        PortalTestSupport.reset();
    }

    @Test
    public void firstRunAsksForTheAgreementOnce() throws Exception {
        // launch returns the first activity; the splash is the one it starts.
        Activity splash = next(launch());
        Activity agreement = next(splash);
        assertTrue(agreement instanceof UserAgreementPhoneActivity);

        click(agreement.getWindow().getDecorView(), R.id.viewUserAgreement);
        // The agreement page stays open below the web page, so the next taps still go to it.
        assertTrue(next(agreement) instanceof AboutWebActivity);

        click(agreement.getWindow().getDecorView(), R.id.left_button);
        assertEquals(agreement.getString(R.string.hi_portal_kPleaseAgreeAgreement), ShadowToast.getTextOfLatestToast());
        // No started intent is waiting, so refusing opened nothing.
        assertNull(shadowOf(agreement).getNextStartedActivity());

        click(agreement.getWindow().getDecorView(), R.id.right_button);
        assertTrue(next(agreement) instanceof LoginPhoneActivity);
        assertTrue(agreement.isFinishing());

        // the answer is remembered: the next start goes straight to login
        assertTrue(next(next(launch())) instanceof LoginPhoneActivity);
    }
}
