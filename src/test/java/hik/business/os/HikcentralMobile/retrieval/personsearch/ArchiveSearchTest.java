/*
 * Drives the person archive search under Robolectric: choose a library and a device, search, open
 * a file, then open a capture's playback. The search screen is reused for a second and third
 * search by photo. The photo is set through the filter panel with pickPhoto and chooseFace before
 * each search. The file and record screens are finished top-down and LoggedIn.backTo restores the
 * search screen, so root stays valid. NATIVE graphics mode is set on the class, so the picked
 * photos are really drawn.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import hik.business.hi.portal.LoggedIn;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The person archive (archive licence, protocol after V1.5.0.0): the files of the chosen face
 * match device, all or those like a picked photo's face; a file's captures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArchiveSearchTest {

    @Test
    public void filesOfTheChosenDeviceByPicture() throws Exception {
        // The "archive" argument is given along with the version, matching the licence named in
        // the class comment.
        Investigation.server("V1.6.0.0", "archive");
        Activity search = Investigation.open("Search File");
        View root = search.getWindow().getDecorView();
        // no device chosen: refused
        click(root, R.id.choose_library_ok);
        // Until a device is chosen, confirming the library is refused with this toast.
        assertEquals("Choose P4 Device", ShadowToast.getTextOfLatestToast());

        tap(search, "Staff Faces");
        // This taps the select image in the row whose text is "Face Server 01", not the row's
        // text.
        Investigation.tapInRow(root, "Face Server 01", R.id.select_image_view);
        click(root, R.id.choose_library_ok);
        click(root, R.id.fragment_btn_file_search);
        assertTrue(waitUntil(() -> find(root, "Ben Jones") != null));
        // The list shows the library, the "All" label, then every file of the device, because no
        // photo is set yet.
        assertEquals(Arrays.asList("Staff Faces", "All", "Anna Smith", "Ben Jones"),
                texts(root.findViewById(R.id.file_search_content_recy)));
        // a file: the person and the captures of the face, the newest first; a capture's detail
        tap(search, "Anna Smith");
        Activity file = next(search);
        assertTrue(waitUntil(() -> find(file.getWindow().getDecorView(), "Gate Camera 02") != null));
        // The first five texts are skipped. From index 5 come the device, then camera and time
        // pairs newest first: 09:10 before 08:05.
        assertEquals(Arrays.asList("Face Server 01", "Gate Camera 02", Investigation.today("09:10"), "Gate Camera 01",
                Investigation.today("08:05"), "Gate Camera 01"), texts(file).subList(5, 11));
        // The 08:05 capture's time text opens that capture's record.
        tap(file, Investigation.today("08:05"));
        Activity record = next(file);
        click(record.getWindow().getDecorView(), R.id.video_play_icon);
        assertEquals(VideoActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        PlayParamsHolder.PlaybackTimeParams params = (PlayParamsHolder.PlaybackTimeParams) SharedDataStore.getInstance().get("play_param");
        assertEquals("Gate Camera 01", ((CameraResource) params.getFirstResource()).getName());
        // Playback starts at the capture's own time, 08:05 today, read from the SharedDataStore
        // parameters.
        assertEquals(Investigation.today("08:05"), DateUtils.formatDateTime(params.getStartMillis()));
        // The record is finished before the file, top-down, so backTo finds the search screen
        // next.
        record.finish();
        file.finish();
        LoggedIn.backTo(search);

        // by picture: the files whose face is like the photo's
        click(root, R.id.archive_filter_btn);
        click(root, R.id.captured_param_add_image);
        Investigation.pickPhoto(search, "person-2");
        Investigation.chooseFace(0);
        click(root, R.id.fragment_btn_file_search);
        // The wait needs both conditions. Ben Jones was already in the old list, so waiting for
        // him alone could pass before the new result arrives.
        assertTrue(waitUntil(() -> find(root, "Anna Smith") == null && find(root, "Ben Jones") != null));
        List<String> files = texts(root.findViewById(R.id.file_search_content_recy));
        assertEquals(Arrays.asList("Staff Faces", "All", "Ben Jones"), files.subList(0, 3));
        // The fourth text is the similarity, for example "92%", which becomes 92 and must be at
        // least 80. The text itself is the failure message.
        assertTrue(files.get(3), Integer.parseInt(files.get(3).replace("%", "")) >= 80);
        // a face the library does not hold: none
        click(root, R.id.archive_filter_btn);
        // The earlier photo is deleted before another is added.
        click(root, R.id.img_delete);
        click(root, R.id.captured_param_add_image);
        Investigation.pickPhoto(search, "stranger-2");
        Investigation.chooseFace(0);
        click(root, R.id.fragment_btn_file_search);
        // "No Data" shows because no file's face is like this photo's.
        assertTrue(waitUntil(() -> find(root, "No Data") != null));
    }
}
