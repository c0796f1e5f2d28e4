/*
 * Covers the resource tab of a logged-in large-screen session: thumbnails made from camera
 * snapshots, multi-select into live view, filtering by area, type and site, and loading the next
 * page when the list is scrolled to its end. Thumbnails are checked as files in ImageCachePath's
 * camera cache directory. Steps that depend on server answers wait on the screen or on a condition
 * rather than a fixed delay. The paging test edits the server data before LicensedServer.enter, so
 * the first list already sees the added cameras.
 */
package hik.business.os.HikcentralMobile.logicalresource;

import static hik.business.os.HikcentralMobile.LicensedServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.LicensedServer;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.ImageCachePath;
import hik.business.os.HikcentralMobile.logicalresource.view.LogicalResourceActivity;
import hik.business.os.HikcentralMobile.logicalresource.view.SiteSelectActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The resource tab: the current site's resources with their thumbnails, the site, area and type
 * choices, and live view of the cameras the user checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class ResourceTabTest {

    /** @return whether the camera's snapshot is kept as its thumbnail */
    private static boolean thumbnailCached(String cameraId) {
        // list returns null when the directory does not exist yet, which counts as not cached.
        String[] files = new File(ImageCachePath.getCameraCacheDir()).list();
        // A file counts as cached when its name contains the camera id followed by an underscore.
        return files != null && Arrays.stream(files).anyMatch(name -> name.contains(cameraId + "_"));
    }

    @Test
    public void checkedCamerasOpenInLiveView() throws Exception {
        MainActivity main = LicensedServer.login();
        shows(main, "Headquarters");
        // the stand-in's snapshot of each online camera becomes its thumbnail
        assertTrue(PortalTestSupport.waitUntil(() -> thumbnailCached("1") && thumbnailCached("3")));

        // The multi-select image in the title opens LogicalResourceActivity, where taps check
        // cameras instead of opening them.
        main.findViewById(R.id.title_multi_select_image).performClick();
        Activity select = PortalTestSupport.next(main);
        assertTrue(select instanceof LogicalResourceActivity);
        shows(select, "Gate Camera 03");
        LoggedIn.tap(select, "Gate Camera 01");
        LoggedIn.tap(select, "Gate Camera 03");
        LoggedIn.tap(select, "Switch To Live View");

        // Live view gets the two checked cameras, 01 then 03, and not the unchecked 02.
        assertEquals(Arrays.asList("Gate Camera 01", "Gate Camera 03"), LicensedServer.liveViewOf(select));
    }

    @Test
    public void siteAreaAndTypeChoicesFilterTheList() throws Exception {
        MainActivity main = LicensedServer.login();
        View root = main.getWindow().getDecorView();
        // an area of the local site, then one type in it
        LicensedServer.chooseArea(main, "Lobby");
        shows(main, "Lobby Elevator 01");
        // All is the type filter, and choosing Door from it leaves only doors.
        LoggedIn.tap(main, "All");
        LoggedIn.tap(main, "Door");
        // The filter applies after a reload, so the test waits for a camera to leave the list
        // before looking for a door.
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(root, "Lobby Camera 05") == null));
        shows(main, "Lobby Door 03");

        // a remote site offers its cameras only
        LoggedIn.tap(main, "Headquarters");
        Activity sites = PortalTestSupport.next(main);
        assertTrue(sites instanceof SiteSelectActivity);
        shows(sites, "Warehouse");
        LoggedIn.tap(sites, "Warehouse");
        // The chosen site comes back to the main page as an activity result.
        LicensedServer.resultReturns(main, sites);
        shows(main, "Dock Camera 14");
        // The Lobby door of the previous site is gone from the list.
        assertEquals(null, LoggedIn.find(root, "Lobby Door 03"));
        // The type filter cannot be opened for a remote site, in line with its cameras-only list.
        assertFalse(main.findViewById(R.id.logical_resource_filter_type_item).isClickable());
    }

    @Test
    public void theNextPageLoadsWhenTheListIsScrolledToItsEnd() throws Exception {
        // Area 0 of the first site is the one listed after login, and 70 cameras are added to it
        // before the app enters.
        JsonArray cameras = LicensedServer.data().getAsJsonArray("sites").get(0).getAsJsonObject()
                .getAsJsonArray("areas").get(0).getAsJsonObject().getAsJsonArray("cameras");
        for (int i = 1; i <= 70; i++) {
            JsonObject camera = new JsonObject();
            camera.addProperty("id", "extra-" + i);
            camera.addProperty("name", "Extra Camera " + i);
            cameras.add(camera);
        }
        MainActivity main = LicensedServer.enter();
        RecyclerView list = main.findViewById(R.id.logical_resource_list);
        // 73 cameras and a door: a page of 64 first
        assertEquals(64, list.getAdapter().getItemCount());

        // Scrolling to the last loaded item, index 63, is what asks for the next page.
        list.smoothScrollToPosition(63);
        // Three seconds of looper time let the smooth scroll run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The count reaches 74 once the second page arrives: the 73 cameras and one door across
        // two pages.
        assertTrue(PortalTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 74));
    }
}
