/*
 * Drives the capture search under Robolectric to a result, then uses that result's picture in two
 * ways. First it opens the add-person dialog with the picture. Then it searches again: a search
 * type is chosen from the last window, and the person archive opens with the picture already set.
 * Both paths start from icons in the same result row. The picture has to be drawn before either is
 * clicked, hence the wait. The "archive" argument to Investigation.server is given with
 * "facialMatch" because the second path ends in the person archive search.
 */
package hik.business.os.HikcentralMobile.retrieval.personsearch;

import static hik.business.hi.portal.LoggedIn.find;
import static hik.business.os.HikcentralMobile.retrieval.Investigation.tap;
import static hik.business.hi.portal.LoggedIn.texts;
import static hik.business.hi.portal.PortalTestSupport.click;
import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.retrieval.Investigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * From a result's picture (a capture found by the capture search): search again by it in the
 * chosen search, or add its person.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultPictureTest {

    @Test
    public void aResultsPictureIsSearchedAgainOrItsPersonAdded() throws Exception {
        Investigation.server("V1.6.0.0", "facialMatch", "archive");
        Activity search = Investigation.open("Captured Pictures");
        View root = search.getWindow().getDecorView();
        tap(search, "Camera");
        tap(root.findViewById(R.id.logical_resource_facecapture), "Gate Camera 02");
        tap(root.findViewById(R.id.logical_resource_facecapture), "OK");
        click(root, R.id.captured_param_add_image);
        Investigation.pickPhoto(search, "person-1");
        Investigation.chooseFace(0);
        click(root, R.id.face_picture_search_text);
        // The image can be missing until the result row exists, so the wait checks for null before
        // the drawable.
        assertTrue(waitUntil(() -> {
            View image = root.findViewById(R.id.searched_vca_capture_image);
            return image != null && ((ImageView) image).getDrawable() != null;
        }));

        // add the person: the add-person dialog opens with the picture
        click(root, R.id.searched_vca_add_image);
        // The latest dialog is the add-person dialog just opened.
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(((ImageView) add.findViewById(R.id.add_person_photo_image)).getDrawable() != null);
        // The dialog is dismissed so it does not cover the next click.
        add.dismiss();

        // search again by it, in the person archive chosen from the search types offered

        click(root, R.id.searched_vca_search_image);
        View[] windows = Investigation.windows();
        // The last window is the menu of search types, listed in this order.
        assertEquals(Arrays.asList("Search Captrue", "Search File", "Search Auth Ver", "Search Auth Tar"),
                texts(windows[windows.length - 1]));
        Investigation.tapItem("Search File");
        // Choosing "Search File" starts the archive search from the capture search screen.
        Activity archive = next(search);
        View archiveRoot = archive.getWindow().getDecorView();
        // The archive arrives with the result's picture already analysed and shown.
        assertTrue(((ImageView) archive.findViewById(R.id.analysised_pic)).getDrawable() != null);
        tap(archive, "Staff Faces");
        Investigation.tapInRow(archiveRoot, "Face Server 01", R.id.select_image_view);
        click(archiveRoot, R.id.choose_library_ok);
        click(archiveRoot, R.id.fragment_btn_file_search);
        assertTrue(waitUntil(() -> find(archiveRoot, "Anna Smith") != null));
        // Only the person in the picture is found; the library's other person is not.
        assertTrue(find(archiveRoot, "Ben Jones") == null);
    }
}
