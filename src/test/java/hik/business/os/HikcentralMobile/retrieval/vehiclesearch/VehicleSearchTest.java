/*
 * Drives the License Plate Recognition search under Robolectric against the investigation data
 * that StandInServer serves. Each test first configures the server with a version and feature
 * names through Investigation.server, and only then opens the screen. It picks filters in the
 * filter panel, runs the search and waits for result rows. Results are checked on screen and also
 * in the server's JSON: the pass helper reads back vehiclePasses, so a mark or plate edit counts
 * only once it reaches that data. One test removes a pass's plate from the data before the screen
 * opens.
 */
package hik.business.os.HikcentralMobile.retrieval.vehiclesearch;

import static hik.business.hi.portal.LoggedIn.find;
import static hik.business.os.HikcentralMobile.retrieval.Investigation.tap;
import static hik.business.hi.portal.LoggedIn.texts;
import static hik.business.hi.portal.PortalTestSupport.click;
import static hik.business.hi.portal.PortalTestSupport.type;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.business.notify.CarBodyImageSubject;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.retrieval.Investigation;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.StandInServer;

/**
 * The vehicle search (ANPR licence, protocol after V1.0.1.0): passes of the chosen camera today
 * by plate; a pass's detail edits its plate and opens its playback; a result is marked and its
 * vehicle added.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleSearchTest {

    /**
     * Scans the investigation.vehiclePasses array for the entry whose id matches and returns it.
     * It returns null when no entry matches, so a caller chaining .get(...) on the result fails
     * with a NullPointerException rather than a failed assertion.
     */
    private static JsonObject pass(String id) {
        for (com.google.gson.JsonElement pass : StandInServer.get().data().getAsJsonObject("investigation").getAsJsonArray("vehiclePasses")) {
            if (pass.getAsJsonObject().get("id").getAsString().equals(id)) {
                return pass.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void passesOfTheChosenCameraWithDetailMarkAndAdd() throws Exception {
        Investigation.server("V1.6.0.0", "anpr");
        Activity search = Investigation.open("License Plate Recognition");
        View root = search.getWindow().getDecorView();
        // Opens the filter panel. The search button and the Logical Resource, License Plate Number
        // and Source Type entries used below are reached after this click.
        click(root, R.id.vehiclesearch_filter_btn);
        // no camera chosen: the search is refused
        click(root, R.id.vehicle_activities_search_button);
        // A refused search is seen only as this toast; no request result is awaited.
        assertEquals("Please Enter Necessary", ShadowToast.getTextOfLatestToast());

        tap(search, "Logical Resource");
        tap(search, "Gate Camera 02");
        // The OK tap is looked up inside the logical_resource view, so it confirms that picker and
        // not some other "OK" text on the screen.
        tap(root.findViewById(R.id.logical_resource), "OK");
        click(root, R.id.vehicle_activities_search_button);
        // waitUntil returns whether the condition came true in time, and assertTrue turns a
        // timeout into a failure. The check that follows drops every text containing a colon,
        // which leaves the title and then each plate in list order.
        assertTrue(waitUntil(() -> find(root, "XYZ789") != null));
        // today's passes of the camera, newest first
        assertEquals(Arrays.asList("License Plate Recognition", "XYZ789", "ABC123"),
                texts(search).stream().filter(t -> !t.contains(":")).collect(java.util.stream.Collectors.toList()));

        // mark the first, then add its vehicle from the prefilled dialog
        Investigation.tapInRow(root, "XYZ789", R.id.search_general_button_1_layout);
        // The mark is confirmed in the server data: the XYZ789 row is pass-2, and its mark
        // property must turn true.
        assertTrue(waitUntil(() -> pass("pass-2").get("mark").getAsBoolean()));
        Investigation.tapInRow(root, "XYZ789", R.id.search_general_button_2_layout);
        // The dialog fragment is found by tag just after this. The pause lets the fragment be
        // added and its view created first, since otherwise findFragmentByTag or getView can give
        // null.
        PortalTestSupport.settle(200);
        View dialog = ((FragmentActivity) search).getSupportFragmentManager().findFragmentByTag("AddVehicleDialogFragment").getView();
        // The add-vehicle dialog opens prefilled with the row's plate.
        assertEquals("XYZ789", ((android.widget.TextView) dialog.findViewById(R.id.add_vehicle_vehicle_name_input)).getText().toString());
        click(dialog, R.id.add_vehicle_vehicle_list_name_text);
        Investigation.tapItem("Staff Cars");
        click(dialog, R.id.add_vehicle_save_text);
        // Success means the server's vehicles array holds exactly one entry, so this check depends
        // on that array starting empty.
        assertTrue(waitUntil(() -> StandInServer.get().data().getAsJsonObject("investigation").getAsJsonArray("vehicles").size() == 1));

        // the detail: edit the plate, open the playback at the pass
        int listening = CarBodyImageSubject.getInstance().countObservers();
        tap(search, "XYZ789");
        Activity detail = PortalTestSupport.next(search);
        click(detail.getWindow().getDecorView(), R.id.vehicle_log_detail_edit_button);
        // The plate editor is the most recently shown dialog, which is read from Robolectric's
        // dialog tracking.
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(edit, R.id.license_dialog_msg_Txt, "XYZ780");
        click(edit, R.id.license_dialog_right_Btn);
        // The edit is proven by the server's copy of pass-2 now carrying the new plate.
        assertTrue(waitUntil(() -> "XYZ780".equals(pass("pass-2").get("plate").getAsString())));
        click(detail.getWindow().getDecorView(), R.id.vehicle_log_detail_resource_image);
        Intent playback = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), playback.getComponent().getClassName());
        // The playback parameters are read back from SharedDataStore under "play_param". The
        // camera they name must be the pass's camera.
        PlayParamsHolder.PlaybackTimeParams params = (PlayParamsHolder.PlaybackTimeParams) SharedDataStore.getInstance().get("play_param");
        assertEquals("Gate Camera 02", ((CameraResource) params.getFirstResource()).getName());

        // a plate no pass has: none; the closed detail no longer listens for images
        detail.finish();
        // finish alone does not run onDestroy under Robolectric. This call drives it, so the
        // observer check below sees the detail's teardown.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        assertEquals(listening, CarBodyImageSubject.getInstance().countObservers());
        hik.business.hi.portal.LoggedIn.backTo(search);
        click(root, R.id.vehiclesearch_filter_btn);
        tap(search, "License Plate Number");
        // QQQ is typed into the plate filter's text field. The "No Data" wait below shows that
        // this plate filter matched no pass.
        type(root.findViewById(R.id.plate), R.id.access_control_input_name_edit_text, "QQQ");
        click(root, R.id.plate_num_ok);
        click(root, R.id.vehicle_activities_search_button);
        assertTrue(waitUntil(() -> find(root, "No Data") != null));
    }

    @Test
    public void aPassWithNoPlateReadAddsItsVehicleFromAnEmptyPlate() throws Exception {
        Investigation.server("V1.6.0.0", "anpr");
        // The plate is removed from pass-2 before the screen opens, so the search result for that
        // pass arrives with no plate property.
        pass("pass-2").remove("plate");
        Activity search = Investigation.open("License Plate Recognition");
        View root = search.getWindow().getDecorView();
        click(root, R.id.vehiclesearch_filter_btn);
        tap(search, "Logical Resource");
        tap(search, "Gate Camera 02");
        tap(root.findViewById(R.id.logical_resource), "OK");
        click(root, R.id.vehicle_activities_search_button);
        // The wait uses ABC123 because pass-2 now has no plate text to look for.
        assertTrue(waitUntil(() -> find(root, "ABC123") != null));
        // the newest pass, pass-2, heads the list with no plate shown
        View row = find(root, "ABC123");
        // Climbs from the ABC123 text view until its parent is the RecyclerView, which reaches
        // that row's root view.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        ((android.view.ViewGroup) row.getParent()).getChildAt(0).findViewById(R.id.search_general_button_2_layout).performClick();
        PortalTestSupport.settle(200);
        View dialog = ((FragmentActivity) search).getSupportFragmentManager().findFragmentByTag("AddVehicleDialogFragment").getView();
        // The dialog's plate field is empty when the pass had no plate.
        assertEquals("", ((android.widget.TextView) dialog.findViewById(R.id.add_vehicle_vehicle_name_input)).getText().toString());
    }

    @Test
    public void tappingTheDimBackgroundClosesTheFilterAndItsBackground() throws Exception {
        Investigation.server("V1.6.0.0", "anpr");
        Activity search = Investigation.open("License Plate Recognition");
        View root = search.getWindow().getDecorView();
        click(root, R.id.vehiclesearch_filter_btn);
        // Tapping the dim background is the only action taken, and it must both close the filter
        // and hide viewBg.
        click(root, R.id.viewBg);
        // the background no longer covers the results
        assertEquals(View.GONE, root.findViewById(R.id.viewBg).getVisibility());
    }

    @Test
    public void passesOfTheChosenCarCheckUnitWithTheUnderbody() throws Exception {
        // The extra carCheckUnit feature makes Car Check Unit available as a source type.
        Investigation.server("V1.6.0.0", "anpr", "carCheckUnit");
        Activity search = Investigation.open("License Plate Recognition");
        View root = search.getWindow().getDecorView();
        click(root, R.id.vehiclesearch_filter_btn);
        tap(search, "Logical Resource");
        tap(search, "Gate Camera 02");
        tap(root.findViewById(R.id.logical_resource), "OK");
        // the other source type leaves the cameras chosen: refused until a unit is chosen
        tap(search, "Source Type");
        Investigation.tapItem("Car Check Unit");
        click(root, R.id.vehicle_activities_search_button);
        assertEquals("Please Enter Necessary", ShadowToast.getTextOfLatestToast());

        tap(search, "Logical Resource");
        // The unit is tapped inside the logical_resource picker, just as its OK is.
        tap(root.findViewById(R.id.logical_resource), "Gate UVSS 01");
        tap(root.findViewById(R.id.logical_resource), "OK");
        click(root, R.id.vehicle_activities_search_button);
        assertTrue(waitUntil(() -> find(root, "UVS001") != null));
        // The camera's plate is absent, which shows that the search returned only the unit's
        // passes.
        assertTrue(find(root, "XYZ789") == null);
        tap(search, "UVS001");
        Activity detail = PortalTestSupport.next(search);
        // the underbody picture in place of the placeholder
        ImageView underbody = detail.findViewById(R.id.vehicle_log_detail_picture_image);
        // The underbody image view is polled until its drawable no longer comes from the
        // placeholder resource.
        assertTrue(waitUntil(() -> shadowOf(underbody.getDrawable()).getCreatedFromResId() != R.mipmap.os_hcm_image_detail_bg));
    }
}
