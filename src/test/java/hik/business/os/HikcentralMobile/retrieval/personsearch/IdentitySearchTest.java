/*
 * Drives the identity search under Robolectric in both modes. 1:N chooses face libraries, picks a
 * photo and cuts a face with pickPhoto and chooseFace, then lists the library persons like it. 1:1
 * takes one face and a second photo and lists the second photo's faces like the first. The screen
 * is reused from the filter after each result. The second test shows that a first photo with no
 * face blocks the comparison.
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
import android.widget.ImageView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.retrieval.Investigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The identity search (facial match licence, protocol after V1.5.0.0): 1:N finds the persons of
 * the chosen face libraries like a photo's face; 1:1 compares a face with each face of a photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentitySearchTest {

    @Test
    public void personsLikeAFaceAndFacesLikeAFace() throws Exception {
        Investigation.server("V1.6.0.0", "facialMatch");
        Activity search = Investigation.open("Authentication");
        View root = search.getWindow().getDecorView();
        // nothing chosen: refused
        click(root, R.id.authentication_search_text);
        assertEquals("Please Enter Necessary", ShadowToast.getTextOfLatestToast());

        tap(search, "Face Picture Library");
        tap(root.findViewById(R.id.group_rootView), "Staff Faces");
        // OK confirms the library choice made inside group_rootView.
        tap(root.findViewById(R.id.group_rootView), "OK");
        click(root, R.id.captured_param_add_image);
        Investigation.pickPhoto(search, "person-1");
        Investigation.chooseFace(0);
        click(root, R.id.authentication_search_text);
        assertTrue(waitUntil(() -> find(root, "Anna Smith") != null));
        // The found person appears and the other library person does not, so the match is by face,
        // not the whole library.
        assertTrue(find(root, "Ben Jones") == null);

        // a face no library holds: none

        click(root, R.id.retrieval_fliter_image);
        click(root, R.id.captured_param_add_image);
        Investigation.pickPhoto(search, "stranger-2");
        Investigation.chooseFace(0);
        click(root, R.id.authentication_search_text);
        // The 1:N empty layout shows, because no library holds the stranger's face.
        assertTrue(waitUntil(() -> root.findViewById(R.id.authentication_result_empty_layout_byfacegroup).isShown()));

        // 1:1: of the photo's three faces, only the person's own is like the face
        click(root, R.id.retrieval_fliter_image);
        // Switching to 1:1 changes the panel to take a second photo.
        tap(search, "1:1");
        click(root, R.id.captured_param_add_image);
        Investigation.pickPhoto(search, "person-1");
        Investigation.chooseFace(0);
        click(root, R.id.captured_param_add_image2);
        // The second photo holds three faces: the stranger's, person-1's and person-2's.
        Investigation.pickPhoto(search, "stranger-1", "person-1", "person-2");
        // The search must wait until the second photo has been analysed and drawn.
        assertTrue(waitUntil(() -> ((ImageView) root.findViewById(R.id.analysised_pic2)).getDrawable() != null));
        click(root, R.id.authentication_search_text);
        assertTrue(waitUntil(() -> find(root, "Target 01") != null));
        // The only result is "Target 01" at 100%, the face matching the first photo.
        assertEquals(Arrays.asList("100%", "Target 01"), texts(root.findViewById(R.id.authentication_result_list_bypicture)));
    }

    @Test
    public void aFirstPhotoWithoutAFaceIsNotCompared() throws Exception {
        Investigation.server("V1.6.0.0", "facialMatch");
        Activity search = Investigation.open("Authentication");
        View root = search.getWindow().getDecorView();
        tap(search, "1:1");
        click(root, R.id.captured_param_add_image);
        // a photo of the ground alone: no face to compare
        Investigation.pickPhoto(search);

        // The second photo is valid, so the refusal can only come from the first photo.
        click(root, R.id.captured_param_add_image2);
        Investigation.pickPhoto(search, "person-1");
        // The second photo must be analysed before the search.
        assertTrue(waitUntil(() -> ((ImageView) root.findViewById(R.id.analysised_pic2)).getDrawable() != null));
        click(root, R.id.authentication_search_text);
        // Even with a valid second face, the search is refused with the necessary-input toast.
        assertEquals("Please Enter Necessary", ShadowToast.getTextOfLatestToast());
    }
}
