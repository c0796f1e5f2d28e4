/*
 * Drives the video search by tag: a search without a camera is refused, Gate Camera 03's tags are
 * listed by name and time, a tag's detail starts playback at the tag's time, and a name that no
 * tag carries gives the empty view. The phoneInSiteZone rule makes the times the screen shows
 * match the times Investigation.today formats, which the list and playback assertions compare as
 * text.
 */
package hik.business.os.HikcentralMobile.retrieval.videosearch;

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
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.retrieval.Investigation;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.VideoScreen;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The video search by tag (protocol after V1.0.1.0): today's tags of the chosen camera by name;
 * a tag's detail plays the tagged span back.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchTest {

    /** The tags' times are the cameras' site's, as the phone's in the video tests. */
    @Rule
    public final TestRule phoneInSiteZone = VideoScreen.phoneInSiteZone();

    @Test
    public void tagsOfTheChosenCameraPlayBack() throws Exception {
        // Unlike the vehicle search, the server is set up with only a version and no licence
        // argument.
        Investigation.server("V1.6.0.0");
        Activity search = Investigation.open("Video Search");
        View root = search.getWindow().getDecorView();
        // no camera chosen: refused
        click(root, R.id.video_search_search_text);
        assertEquals("Please Enter Necessary", ShadowToast.getTextOfLatestToast());

        tap(search, "Camera");
        tap(root.findViewById(R.id.logical_resource), "Gate Camera 03");
        tap(root.findViewById(R.id.logical_resource), "OK");
        click(root, R.id.video_search_search_text);
        assertTrue(waitUntil(() -> find(root, "Parcel delivered") != null));
        // The result list reads the camera name, the count "2", then each tag's name followed by
        // its time, with the 08:00 tag above the 09:30 one.
        assertEquals(Arrays.asList("Gate Camera 03", "2", "Parcel delivered", Investigation.today("08:00"),
                "Door left open", Investigation.today("09:30")), texts(root.findViewById(R.id.tag_search_result_list)));

        Investigation.tapItem("Parcel delivered");
        // The tag detail is taken as the last, topmost window, and its play button is clicked
        // there.
        View[] windows = Investigation.windows();
        click(windows[windows.length - 1], R.id.tag_detail_play_button);
        // The playback activity is started from the search activity itself, not from a separate
        // detail activity.
        assertEquals(VideoActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        PlayParamsHolder.PlaybackTimeParams params = (PlayParamsHolder.PlaybackTimeParams) SharedDataStore.getInstance().get("play_param");
        assertEquals("Gate Camera 03", ((CameraResource) params.getFirstResource()).getName());
        // Playback starts exactly at the tag's start: formatted in the site's zone, the start time
        // reads the same as the listed 08:00.
        assertEquals(Investigation.today("08:00"), DateUtils.formatDateTime(params.getStartMillis()));

        // a name no tag has: none
        search.findViewById(R.id.retrieval_fliter_image).performClick();
        tap(search, "Name");
        type(root.findViewById(R.id.tag_name), R.id.tag_name_input, "Fire");
        click(root, R.id.tag_input_ok_text);
        click(root, R.id.video_search_search_text);
        // An empty result is shown as the empty layout becoming visible, not as a row or a toast.
        assertTrue(waitUntil(() -> root.findViewById(R.id.tag_search_result_empty_layout).isShown()));
    }
}
