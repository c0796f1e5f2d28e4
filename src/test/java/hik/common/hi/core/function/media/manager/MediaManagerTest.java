/*
 * Checks how MediaManager.reloadFrames scans a user's picture and video folders into a TreeMap of
 * day-folder name to items. Keys run newest day first. Within a day, items are ordered by
 * modification time, newest first. Files that are not pictures or videos, and folders whose names
 * are not days, are left out. An empty file is deleted together with its thumbnail.
 */
package hik.common.hi.core.function.media.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import hik.common.hi.core.function.media.item.MediaItem;
import hik.common.hi.core.function.media.storage.PictureDirs;
import hik.common.hi.core.function.media.storage.ThumbnailDirs;
import hik.common.hi.core.function.media.storage.VideoDirs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class MediaManagerTest {

    /**
     * The user name passed to the directory helpers, which places every file under that user's
     * folders.
     */
    private static final String USER = "HiFrame";

    /**
     * The manager is a shared singleton. It is initialised before each test with the Robolectric
     * application.
     */
    private final MediaManager manager = MediaManager.getInstance();

    @Before
    public void setUp() {
        manager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void scanGroupsFilesByDayNewestFirstAndDropsEmptyOnes() throws IOException {
        // Modification times run from 1000 to 6000 ms. In the newer day, the video (3000)
        // therefore sorts before the picture (2000).
        File oldPicture = write(PictureDirs.pictureFilePath(USER, "2024-01-30/a.jpg"), 3, 1000);
        File newPicture = write(PictureDirs.pictureFilePath(USER, "2024-01-31/b.jpg"), 3, 2000);
        File video = write(VideoDirs.videoFilePath(USER, "2024-01-31/c.mp4"), 3, 3000);
        // A text file inside a day folder must not be indexed.
        write(PictureDirs.pictureFilePath(USER, "2024-01-31/notes.txt"), 3, 4000);
        // A picture in a folder that is not a day must not be indexed either.
        write(PictureDirs.pictureFilePath(USER, "misc/d.jpg"), 3, 5000);
        // A zero-length picture and its thumbnail must both be removed by the scan.
        File empty = write(PictureDirs.pictureFilePath(USER, "2024-01-31/e.jpg"), 0, 6000);
        File emptyThumb = write(ThumbnailDirs.thumbnailFilePath(USER, "2024-01-31/e.jpg"), 3, 6000);

        manager.reloadFrames();
        TreeMap<String, List<MediaItem>> index = manager.getFrameIndex();

        // The keys are copied in iteration order, so this checks that the newer day comes first.
        assertEquals(new ArrayList<>(List.of("2024-01-31", "2024-01-30")), new ArrayList<>(index.keySet()));
        List<MediaItem> day = index.get("2024-01-31");
        assertEquals(2, day.size());
        assertEquals(video.getAbsolutePath(), day.get(0).getSource());
        assertEquals(1, day.get(0).getType());
        // The destination is the video's thumbnail path with a .jpg name. The extra is its cover
        // path, also with a .jpg name.
        assertEquals(ThumbnailDirs.thumbnailFilePath(USER, "2024-01-31") + File.separator + "c.jpg",
                day.get(0).getDestination());
        assertEquals(VideoDirs.coverFilePath(USER, "2024-01-31") + File.separator + "c.jpg",
                day.get(0).getExtra());
        assertEquals(newPicture.getAbsolutePath(), day.get(1).getSource());
        assertEquals(oldPicture.getAbsolutePath(), index.get("2024-01-30").get(0).getSource());
        assertFalse(empty.exists());
        assertFalse(emptyThumb.exists());
    }

    /**
     * Writes length zero bytes, creating parent folders as needed, then sets the modification
     * time. The boolean results of mkdirs and setLastModified are not checked.
     */
    private static File write(String path, int length, long modified) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        file.setLastModified(modified);
        return file;
    }
}
