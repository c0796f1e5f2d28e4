package hik.business.os.HikcentralMobile.retrieval.personsearch;

import static hik.business.hi.portal.LoggedIn.find;
import static hik.business.os.HikcentralMobile.retrieval.Investigation.tap;
import static hik.business.hi.portal.LoggedIn.texts;
import static hik.business.hi.portal.PortalTestSupport.click;
import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.retrieval.Investigation;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/**
 * The face match records (protocol after V1.3.0.0): today's matches of the chosen face libraries,
 * per person; a person's records; a record's detail with its camera, similarity and playback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class MatchSearchTest {

    /** Taps these face libraries in the library picker, then searches. */
    private static void searchLibraries(Activity search, String... libraries) throws Exception {
        // searchLibraries expects the conditions to be showing and leaves the search running once
        // the search text is clicked.
        View root = search.getWindow().getDecorView();
        tap(search, "Face Picture Library");
        for (String library : libraries) {
            // Taps are kept inside the picker's root, so a library name shown elsewhere is not
            // hit.
            tap(root.findViewById(R.id.group_rootView), library);
        }
        tap(root.findViewById(R.id.group_rootView), "OK");
        click(root, R.id.matched_pictures_search_text);
    }

    @Test
    public void matchesOfTheChosenLibraryWithDetail() throws Exception {
        Investigation.server("V1.4.0.0");
        Activity search = Investigation.open("Matched Pictures");
        View root = search.getWindow().getDecorView();
        // The time panel is confirmed as it stands before any library is chosen.
        tap(root.findViewById(R.id.time), "OK");
        // no library chosen: refused
        click(root, R.id.matched_pictures_search_text);
        // A face library is required, so a search without one only shows this toast.
        assertEquals("Please Enter Necessary", ShadowToast.getTextOfLatestToast());

        // the visitors' library: its person was seen yesterday, so none today
        searchLibraries(search, "Visitor Faces");
        assertTrue(waitUntil(() -> root.findViewById(R.id.matched_pictures_empty_layout).isShown()));

        // The right image of the title brings the conditions back for another search.
        click(root, R.id.right_image);
        searchLibraries(search, "Visitor Faces", "Staff Faces");
        assertTrue(waitUntil(() -> find(root, "Ben Jones") != null));
        // the library's persons captured today, the latest first, each with the latest match
        List<String> shown = texts(root.findViewById(R.id.matched_pictures_list));
        // The first rows are the library's header and then Ben Jones, whose match is the latest.
        assertEquals(Arrays.asList("Staff Faces", "Ben Jones"), shown.subList(0, 2));
        assertTrue(shown.toString(), shown.contains("Anna Smith") && shown.contains(Investigation.today("09:10")));
        // "All" opens the records of the first person with that link.
        tap(search, "All");
        Activity person = next(search);
        // The 100% record opens its detail.
        tap(person, "100%");
        Activity detail = next(person);
        assertTrue(texts(detail).containsAll(Arrays.asList("Lobby Camera 05", "100%", Investigation.today("10:15"))));
        click(detail.getWindow().getDecorView(), R.id.video);
        assertEquals(VideoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        PlayParamsHolder.PlaybackTimeParams params = (PlayParamsHolder.PlaybackTimeParams) SharedDataStore.getInstance().get("play_param");
        assertEquals("Lobby Camera 05", ((CameraResource) params.getFirstResource()).getName());
        // Playback of the record's camera starts at the time of the match, 10:15 today.
        assertEquals(Investigation.today("10:15"), DateUtils.formatDateTime(params.getStartMillis()));
    }

    @Test
    public void aLibraryFirstMatchedOnALaterPageShowsOnlyThisSearchsRecords() throws Exception {
        Investigation.server("V1.4.0.0");
        Activity search = Investigation.open("Matched Pictures");
        View root = search.getWindow().getDecorView();
        tap(root.findViewById(R.id.time), "OK");
        searchLibraries(search, "Staff Faces");
        assertTrue(waitUntil(() -> find(root, "Ben Jones") != null));

        // the visitor came 500 times today after the staff, so the staff come on the second page
        JsonArray captures = StandInServer.get().data().getAsJsonObject("investigation").getAsJsonArray("captures");
        for (int i = 0; i < 500; i++) {
            JsonObject capture = captures.get(6).getAsJsonObject().deepCopy();
            capture.addProperty("id", "visit-" + i);
            capture.addProperty("day", 0);
            captures.add(capture);
        }
        // Staff Faces stays chosen from the first search, which is why its rows appear later.
        click(root, R.id.right_image);
        searchLibraries(search, "Visitor Faces");
        RecyclerView list = root.findViewById(R.id.matched_pictures_list);
        assertTrue(waitUntil(() -> texts(list).contains("Visitor Faces")));
        // The list is scrolled to its last item and laid out, and its scroll listener is then told
        // the scroll has stopped, which asks for the next page.
        list.scrollToPosition(list.getLayoutManager().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The staff rows only arrive with that next page.
        assertTrue(waitUntil(() -> texts(list).contains("Staff Faces")));
        // Ben Jones' one match of today, not again the one of the first search
        Investigation.tapInRow(root, "Ben Jones", R.id.reveal_all);
        List<String> matches = texts(next(search));
        // One 10:15 entry means the records from the first search were not carried into this one.
        assertEquals(matches.toString(), 1, Collections.frequency(matches, Investigation.today("10:15")));
    }
}
