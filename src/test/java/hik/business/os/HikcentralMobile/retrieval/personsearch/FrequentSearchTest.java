/*
 * Drives the frequently appeared person search under Robolectric and reads the per-face counts and
 * a face's captures. The search helper opens the camera picker, toggles the named cameras,
 * confirms both the picker and the screen, and waits for the chosen camera's name. The same screen
 * is searched twice; right_image is clicked between the two searches.
 */
package hik.business.os.HikcentralMobile.retrieval.personsearch;

import static hik.business.hi.portal.LoggedIn.find;
import static hik.business.os.HikcentralMobile.retrieval.Investigation.tap;
import static hik.business.hi.portal.LoggedIn.texts;
import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.retrieval.Investigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The frequently appeared persons (protocol after V1.4.0.0): how often each face was captured by
 * the chosen camera today, the most frequent first; a face's captures.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequentSearchTest {

    /** Taps the cameras in the camera picker (choosing or leaving them) and searches. */
    private static void search(Activity screen, String camera, String... taps) throws Exception {
        tap(screen, "Camera");
        for (String name : taps) {
            // A tap toggles a camera, so a name given twice, or one already chosen, is left again.
            tap(screen.findViewById(R.id.logical_resource), name);
        }
        tap(screen.findViewById(R.id.logical_resource), "OK");
        // The second OK is the screen's own search button, outside the picker.
        tap(screen, "OK");
        // The result of waitUntil is not checked here. The callers' later assertions catch a
        // search that did not finish.
        waitUntil(() -> find(screen.getWindow().getDecorView(), camera) != null);
    }

    @Test
    public void frequentFacesOfTheChosenCameraWithTheirCaptures() throws Exception {
        Investigation.server("V1.5.0.0");
        Activity search = Investigation.open("Frequently Appeared Person");
        View root = search.getWindow().getDecorView();
        // no camera chosen: refused
        tap(search, "OK");
        assertEquals("Please Enter Necessary", ShadowToast.getTextOfLatestToast());

        // a camera that captured no face today: none
        search(search, "Gate Camera 03", "Gate Camera 03");
        // The whole screen reads the title, the camera, and a count of "0".
        assertEquals(Arrays.asList("Frequently Appeared Person", "Gate Camera 03", "0"), texts(search));

        root.findViewById(R.id.right_image).performClick();
        // Gate Camera 03 is tapped again to leave it, then Gate Camera 01 is chosen.
        search(search, "Gate Camera 01", "Gate Camera 03", "Gate Camera 01");
        // Texts with a colon, such as times, are dropped and the title is skipped. What remains is
        // the camera, the face count 2, then the counts, highest first.
        assertEquals(Arrays.asList("Gate Camera 01", "2", "2 times", "1 times"),
                texts(search).stream().filter(t -> !t.contains(":")).skip(1).collect(java.util.stream.Collectors.toList()));
        // The most frequent face opens its captures.
        tap(search, "2 times");
        Activity face = next(search);
        // The face's two captures are listed in time order, 08:20 then 09:40.
        assertEquals(Arrays.asList("Gate Camera 01", Investigation.today("08:20"), "Gate Camera 01", Investigation.today("09:40")),
                texts(face));
    }
}
