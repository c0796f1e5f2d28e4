package hik.business.hi.portal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import hik.business.hi.portal.PortalTestSupport;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The auto-login ticket as the portal keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalPrefsTest {

    @Before
    public void setUp() throws Exception {
        PortalTestSupport.reset();
    }

    @Test
    public void ticketIsKeptEncryptedAndReadBack() {
        PortalPrefs.getInstance().setAutoLoginTicket("ticket-123");
        String stored = HiFrameworkApplication.getInstance()
                .getSharedPreferences("b-hi-portal", Context.MODE_PRIVATE).getString("auto_login_ticket", "");
        assertTrue(stored.length() > 0);
        assertNotEquals("ticket-123", stored);
        assertEquals("ticket-123", PortalPrefs.getInstance().getAutoLoginTicket());
        PortalPrefs.getInstance().clearAutoLoginTicket();
        assertEquals("", PortalPrefs.getInstance().getAutoLoginTicket());
    }
}
