/*
 * Drives the capture search under Robolectric: the camera is chosen, a photo is picked and a face
 * cut from it with pickPhoto and chooseFace, then the search runs and the result list is checked.
 * The same screen is searched again from the filter with another photo to reach the empty state.
 * NATIVE graphics mode lets the photos be decoded and drawn.
 */
package hik.business.os.HikcentralMobile.retrieval.personsearch;

import static hik.business.hi.portal.LoggedIn.find;
import static hik.business.os.HikcentralMobile.retrieval.Investigation.tap;
import static hik.business.hi.portal.LoggedIn.texts;
import static hik.business.hi.portal.PortalTestSupport.click;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The capture search (facial match licence, protocol after V1.2.0.0): today's captures of the
 * chosen camera whose face is like the face cut from a picked photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureSearchTest {

    @Test
    public void capturesLikeTheChosenFace() throws Exception {
        Investigation.server("V1.6.0.0", "facialMatch");
        Activity search = Investigation.open("Captured Pictures");
        View root = search.getWindow().getDecorView();
        // no camera chosen: refused
        click(root, R.id.face_picture_search_text);
        // With neither camera nor face chosen, the search is refused with a toast.
        assertEquals("Please Enter Necessary", ShadowToast.getTextOfLatestToast());

        tap(search, "Camera");
        // Here the camera is tapped by its text anywhere on the screen, not inside the picker's
        // view.
        tap(search, "Gate Camera 01");
        tap(root.findViewById(R.id.logical_resource_facecapture), "OK");
        click(root, R.id.captured_param_add_image);
        Investigation.pickPhoto(search, "stranger-1");
        Investigation.chooseFace(0);
        click(root, R.id.face_picture_search_text);
        // The camera's name in the result header means the search has finished.
        assertTrue(waitUntil(() -> find(root, "Gate Camera 01") != null));
        // the stranger's two captures of today, with their similarity
        assertEquals(Arrays.asList("Gate Camera 01", "2", "Similarity: 100%", "Similarity: 100%"),
                texts(root.findViewById(R.id.capture_search_result_list)).stream()
                        .filter(t -> !t.contains(":") || t.startsWith("Similarity")).collect(Collectors.toList()));

        // a face the camera never saw: none
        click(root, R.id.retrieval_fliter_image);
        click(root, R.id.captured_param_add_image);
        Investigation.pickPhoto(search, "person-2");
        Investigation.chooseFace(0);
        click(root, R.id.face_picture_search_text);
        // The empty layout shows because the camera has no capture like this face today.
        assertTrue(waitUntil(() -> root.findViewById(R.id.capture_search_result_empty_layout).isShown()));
    }
}
