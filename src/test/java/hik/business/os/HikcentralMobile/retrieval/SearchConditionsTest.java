/*
 * Drives the investigation search screens under Robolectric through the shared tap, click and
 * waitUntil helpers, then checks toasts, shown texts and list sizes. Each test sets up the server
 * with Investigation.server, opens a screen by its title, picks a camera in the resource picker
 * and starts the search. waitUntil polls until the asynchronous result shows. chooseTime holds the
 * pick-and-confirm pair for the time picker. The paging test changes the StandInServer data before
 * the screen opens, so the search sees the added passes.
 */
package hik.business.os.HikcentralMobile.retrieval;

import static hik.business.hi.portal.LoggedIn.find;
import static hik.business.os.HikcentralMobile.retrieval.Investigation.tap;
import static hik.business.hi.portal.LoggedIn.texts;
import static hik.business.hi.portal.PortalTestSupport.click;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.business.os.HikcentralMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

import standin.StandInServer;

/**
 * The rules the searches' conditions follow: the time range (presets, the week that a video
 * search may span), the similarity threshold, and paging through long result lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchConditionsTest {

    /**
     * Both taps look inside R.id.time, so the picker must already be open (after the "Time" tap).
     * The interval is tapped first and OK second; without the OK nothing is applied.
     */
    private static void chooseTime(Activity screen, String interval) throws InterruptedException {
        View time = screen.findViewById(R.id.time);
        tap(time, interval);
        tap(time, "OK");
    }

    @Test
    public void aVideoSearchSpansAtMostAWeek() throws Exception {
        Investigation.server("V1.6.0.0");
        Activity search = Investigation.open("Video Search");
        View root = search.getWindow().getDecorView();
        tap(search, "Camera");
        tap(root.findViewById(R.id.logical_resource), "Gate Camera 02");
        tap(root.findViewById(R.id.logical_resource), "OK");
        // the camera's tag is of two days ago: not today
        click(root, R.id.video_search_search_text);
        // Under the default range this search comes back empty. The same camera is searched again
        // further down with a seven-day range, so the range alone decides the outcome.
        assertTrue(waitUntil(() -> root.findViewById(R.id.tag_search_result_empty_layout).isShown()));

        search.findViewById(R.id.retrieval_fliter_image).performClick();
        tap(search, "Time");
        // Thirty days is more than the one-week cap, so the choice is refused with a toast. The
        // seven-day choice just after it is accepted and shown as the tag time text.
        chooseTime(search, "Last Thirty Days");
        // The toast is compared character for character with the app's string, spacing included.
        assertEquals("Maximum Support7 Days For Video Search", ShadowToast.getTextOfLatestToast());
        chooseTime(search, "Last7 Days");
        assertEquals("Last7 Days", ((android.widget.TextView) root.findViewById(R.id.tag_time_text)).getText().toString());
        click(root, R.id.video_search_search_text);
        // The two-day-old tag is found once the last seven days are searched.
        assertTrue(waitUntil(() -> find(root, "Parcel picked up") != null));
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void capturesAsSimilarAsAsked() throws Exception {
        Investigation.server("V1.6.0.0", "facialMatch");
        Activity search = Investigation.open("Captured Pictures");
        View root = search.getWindow().getDecorView();
        tap(search, "Camera");
        tap(root.findViewById(R.id.logical_resource_facecapture), "Gate Camera 01");
        tap(root.findViewById(R.id.logical_resource_facecapture), "OK");
        click(root, R.id.captured_param_add_image);
        Investigation.pickPhoto(search, "person-1");
        Investigation.chooseFace(0);
        click(root, R.id.face_picture_search_text);
        assertTrue(waitUntil(() -> find(root, "Gate Camera 01") != null));
        View results = root.findViewById(R.id.capture_search_result_list);
        // The first two texts are the camera and the count. At the default threshold only one
        // capture matches, so the count is "1".
        assertEquals(Arrays.asList("Gate Camera 01", "1"), texts(results).subList(0, 2));

        // at half the likeness the stranger's captures come too, after the person's
        click(root, R.id.retrieval_fliter_image);
        SeekBar similarity = root.findViewById(R.id.captured_param_similarity_seekbar);
        similarity.setProgress(50);
        // setProgress alone never calls onStopTrackingTouch, which Android only fires when a touch
        // ends. The test calls the listener itself so the value 50 arrives as it would after the
        // user lets go.
        shadowOf(similarity).getOnSeekBarChangeListener().onStopTrackingTouch(similarity);
        click(root, R.id.face_picture_search_text);
        // The count "3" showing means the new search, run with the lower threshold, has finished.
        assertTrue(waitUntil(() -> find(root, "3") != null));
        // Every non-digit is stripped from each "Similarity" text, so "Similarity: 85%" becomes
        // 85.
        java.util.List<Integer> alike = texts(results).stream().filter(t -> t.startsWith("Similarity"))
                .map(t -> Integer.parseInt(t.replaceAll("\\D", ""))).collect(Collectors.toList());
        assertEquals(3, alike.size());
        // Order matters. The first value is at least 80 (the person's own capture) and the second
        // is below 80, so the strangers' captures follow it. The third only has to reach the new
        // 50 threshold. The list is printed if the check fails.
        assertTrue(alike.toString(), alike.get(0) >= 80 && alike.get(1) < 80 && alike.get(2) >= 50);
    }

    @Test
    public void aLongListLoadsPageByPage() throws Exception {
        Investigation.server("V1.6.0.0", "anpr");
        // This edits the server's data in place and must happen before open() runs the search. It
        // appends 70 deep copies of the first vehicle pass. Each copy gets a unique id, a plate
        // PG000 to PG069, and camera "3".
        JsonArray passes = StandInServer.get().data().getAsJsonObject("investigation").getAsJsonArray("vehiclePasses");
        for (int i = 0; i < 70; i++) {
            JsonObject pass = passes.get(0).getAsJsonObject().deepCopy();
            pass.addProperty("id", "many-" + i);
            // %03d pads to three digits, so i = 5 gives "PG005".
            pass.addProperty("plate", String.format("PG%03d", i));
            pass.addProperty("camera", "3");
            passes.add(pass);
        }
        Activity search = Investigation.open("License Plate Recognition");
        View root = search.getWindow().getDecorView();
        click(root, R.id.vehiclesearch_filter_btn);
        tap(search, "Logical Resource");
        tap(root.findViewById(R.id.logical_resource), "Gate Camera 03");
        tap(root.findViewById(R.id.logical_resource), "OK");
        click(root, R.id.vehicle_activities_search_button);
        RecyclerView list = root.findViewById(R.id.vehicle_activities_recycler_view);
        // The first load stops at 64 rows even though more passes match.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 64));
        // the user scrolls to the end of the first page
        list.scrollToPosition(63);
        // Idling the main looper lets the scroll lay out the rows before the idle state is
        // reported.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // There is no real drag here, so the idle scroll state is reported directly, as the end of
        // a user's scroll would report it.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 71 rows means the next page has been appended after the first 64, adding 7 more.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 71));
    }
}
