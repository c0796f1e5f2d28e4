/*
 * Drives the access control event search under Robolectric against a server set to protocol
 * V1.4.0.0. The first test covers the filter and its results. It checks that a search with no door
 * is refused and lists the swipe found at the chosen door. It then checks that the record's detail
 * starts VideoActivity with playback parameters kept in SharedDataStore under "play_param", and
 * that destroying the detail leaves PersonImageSubject with as many observers as before. Last, a
 * name filter with no match shows the empty layout. The second test checks that a tap on the dim
 * background behind the conditions hides it.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch;

import static hik.business.hi.portal.LoggedIn.find;
import static hik.business.os.HikcentralMobile.retrieval.Investigation.tap;
import static hik.business.hi.portal.LoggedIn.texts;
import static hik.business.hi.portal.PortalTestSupport.click;
import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.type;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import hik.business.hi.portal.LoggedIn;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.business.notify.PersonImageSubject;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.retrieval.Investigation;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The access control records (offered on every server): today's card swipes at the chosen doors,
 * by person name; a record's detail with the person and the door camera's playback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessRecordSearchTest {

    @Test
    public void swipesAtTheChosenDoorWithDetailAndPlayback() throws Exception {
        Investigation.server("V1.4.0.0");
        Activity search = Investigation.open("Access Control Event");
        View root = search.getWindow().getDecorView();
        // The filter button opens the conditions panel, which holds the door, name and search
        // controls clicked below.
        click(root, R.id.accesscontrol_filter_btn);
        // no door chosen: refused
        click(root, R.id.access_control_search_button);
        // The door is a required condition, so searching without one only shows this toast.
        assertEquals("Please Enter Necessary", ShadowToast.getTextOfLatestToast());

        click(root, R.id.access_control_door_name_layout);
        // The taps are kept inside the resource tree, so they cannot hit the same text elsewhere
        // on the page.
        tap(root.findViewById(R.id.logical_resource), "Gate Door 01");
        tap(root.findViewById(R.id.logical_resource), "OK");
        click(root, R.id.access_control_search_button);
        // The results arrive later, so the test waits for the row before reading the page.
        assertTrue(waitUntil(() -> find(root, "Anna Smith[Certification Success]") != null));
        // These are all the page's texts, in order: the title, then the row's name with its
        // result, door and reader, today's time and person type.
        assertEquals(Arrays.asList("Access Control Event", "Anna Smith[Certification Success]", "Gate Door 01_Reader In 01",
                Investigation.today("08:04"), "Personnel"), texts(search));

        // This is the observer count before the detail opens, to compare once the detail is
        // destroyed.
        int listening = PersonImageSubject.getInstance().countObservers();
        tap(search, "Anna Smith[Certification Success]");
        Activity detail = next(search);
        assertTrue(texts(detail).containsAll(Arrays.asList("Anna Smith", "1001", "Gate Door 01", "Reader In 01", "Gate Camera 01")));
        click(detail.getWindow().getDecorView(), R.id.access_control_video_image_view_1);
        // The video image in the detail starts VideoActivity and does not show playback itself.
        assertEquals(VideoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        PlayParamsHolder.PlaybackTimeParams params = (PlayParamsHolder.PlaybackTimeParams) SharedDataStore.getInstance().get("play_param");
        assertEquals("Gate Camera 01", ((CameraResource) params.getFirstResource()).getName());
        // Playback of the door camera starts at the time of the swipe.
        assertEquals(Investigation.today("08:04"), DateUtils.formatDateTime(params.getStartMillis()));

        // a name nobody at the door has: none; the closed detail no longer listens for images
        detail.finish();
        // Robolectric's finish only marks the activity, so onDestroy is called explicitly to make
        // the detail stop listening.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        assertEquals(listening, PersonImageSubject.getInstance().countObservers());
        LoggedIn.backTo(search);
        click(root, R.id.accesscontrol_filter_btn);
        click(root, R.id.access_control_person_name_layout);
        // The name is typed in the name panel's edit text and confirmed with its OK button.
        type(root.findViewById(R.id.name), R.id.access_control_input_name_edit_text, "Ben");
        click(root, R.id.access_control_input_name_ok_button);
        click(root, R.id.access_control_search_button);
        // Nobody at the chosen door is named Ben, so the empty layout shows instead of rows.
        assertTrue(waitUntil(() -> root.findViewById(R.id.access_control_no_data_layout).isShown()));
    }

    @Test
    public void theDimBackgroundClosesWithTheConditions() throws Exception {
        Investigation.server("V1.4.0.0");
        Activity search = Investigation.open("Access Control Event");
        View root = search.getWindow().getDecorView();
        click(root, R.id.accesscontrol_filter_btn);
        // The conditions panel brings the dim background with it.
        assertTrue(root.findViewById(R.id.viewBg).isShown());
        // a tap on the dim background closes the conditions, and the background with them
        click(root, R.id.viewBg);
        assertFalse(root.findViewById(R.id.viewBg).isShown());
    }
}
