/*
 * Robolectric test of the view tab on the logged-in main screen. It reads the on-screen texts in
 * order to check that each view name is followed by its number of windows, and taps a view to
 * check the live-view camera list. It then opens the list of all public views as the next activity
 * and checks that a view there opens all of its cameras, in order.
 */
package hik.business.os.HikcentralMobile.view;

import static hik.business.os.HikcentralMobile.LicensedServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.LicensedServer;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.view.view.ViewDetailActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The view tab lists the public and private views with their number of windows; a view opens
 * its cameras in live view, from the tab and from the list of all public views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class ViewTabTest {

    @Test
    public void aViewOpensItsCamerasInLiveView() throws Exception {
        MainActivity main = LicensedServer.login();
        LicensedServer.openTab(main, 1);
        shows(main, "Entrances");
        // A window count is shown as the LogicalResource label, a spaced colon and the number; for
        // Entrances that is the label followed by " : 3".
        String windows = main.getString(R.string.os_hcm_LogicalResource) + " : ";
        List<String> texts = LoggedIn.texts(main);
        int at = texts.indexOf("Entrances");
        // Texts come in screen order, so the four entries from Entrances check the pairing:
        // Entrances with 3 windows, then Parking with 1.
        assertEquals(Arrays.asList("Entrances", windows + 3, "Parking", windows + 1), texts.subList(at, at + 4));
        LoggedIn.tap(main, "Parking");
        // Parking has one window, so live view holds exactly one camera.
        assertEquals(Collections.singletonList("Parking Camera 08"), LicensedServer.liveViewOf(main));

        LoggedIn.tap(main, main.getString(R.string.os_hcm_PublicView));
        Activity views = PortalTestSupport.next(main);
        assertTrue(views instanceof ViewDetailActivity);
        shows(views, "Entrances");
        LoggedIn.tap(views, "Entrances");
        // The three cameras match the 3 windows counted for Entrances on the tab.
        assertEquals(Arrays.asList("Gate Camera 01", "Gate Camera 02", "Lobby Camera 04"), LicensedServer.liveViewOf(views));
    }
}
