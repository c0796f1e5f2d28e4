/*
 * Walks from the resource tab into the third-party resources of the Parking area and runs a
 * third-party operation. A resource the user has no permission for answers with a toast instead of
 * opening. The operation page checks that parameter fields are filled before sending, then
 * finishes once the send succeeds and leaves the result in a toast.
 */
package hik.business.os.HikcentralMobile.common.thirdpartyoperation;

import static hik.business.os.HikcentralMobile.LicensedServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.LicensedServer;
import hik.business.os.HikcentralMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A third-party resource of the resource list opens its operations; an operation is sent with
 * the values entered and its result shows; one without any value is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class ThirdPartyOperationTest {

    @Test
    public void anOperationIsSentWithItsValuesAndItsResultShows() throws Exception {
        MainActivity main = LicensedServer.login();
        LicensedServer.chooseArea(main, "Parking");
        // Parking has a sub-area: its own resources are "All" on the next page
        shows(main, "Level B1");
        // Child 1 of the area list is that next page, and tapping All inside it keeps the tap off
        // other All labels on screen.
        LoggedIn.tap(((ViewGroup) main.findViewById(R.id.logical_resource_area_list)).getChildAt(1), "All");
        shows(main, "Parking Radar 01");
        // This All is the type filter; tapping it offers the types, of which third-party is chosen
        // next.
        LoggedIn.tap(main, "All");
        LoggedIn.tap(main, main.getString(R.string.os_hcm_Thirdparty));
        shows(main, "Barrier 02");
        // the user may not operate the second one
        LoggedIn.tap(main, "Barrier 02");
        // Having no permission only shows a toast, so the test stays on the same list and taps
        // another barrier.
        assertEquals(main.getString(R.string.os_hcm_NoPermission), ShadowToast.getTextOfLatestToast());

        LoggedIn.tap(main, "Barrier 01");
        Activity operations = PortalTestSupport.next(main);
        assertTrue(operations instanceof ThirdPartyOperationActivity);
        // The Raise row is found as the parent of its label, so the execute button below belongs
        // to that row alone.
        ViewGroup raise = (ViewGroup) LoggedIn.find(operations.getWindow().getDecorView(), "Raise").getParent();
        raise.findViewById(R.id.thirdparty_operation_execute).performClick();
        // With its parameter empty, the operation is refused with a prompt and not sent.
        assertEquals(main.getString(R.string.os_hcm_PleaseEnterNecessary), ShadowToast.getTextOfLatestToast());

        // The first child of the parameter area is Raise's field, and its hint names the parameter
        // and its unit.
        EditText seconds = (EditText) ((ViewGroup) raise.findViewById(R.id.thirdparty_operation_params)).getChildAt(0);
        assertEquals("Seconds (s)", seconds.getHint().toString());
        seconds.setText("10");
        raise.findViewById(R.id.thirdparty_operation_execute).performClick();
        // The result of waitUntil is asserted, so a page that never finishes fails the test.
        assertTrue(PortalTestSupport.waitUntil(operations::isFinishing));
        // The result toast names the operation and each parameter with its entered value and unit,
        // giving Seconds=10s for the 10 typed above.
        assertEquals("Raise: Seconds=10s", ShadowToast.getTextOfLatestToast());
    }
}
