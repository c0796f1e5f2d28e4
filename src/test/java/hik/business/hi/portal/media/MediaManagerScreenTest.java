package hik.business.hi.portal.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.media.view.MediaActivity;
import hik.business.hi.portal.media.view.browse.MediaBrowseActivity;
import hik.business.hi.portal.media.view.browse.MediaBrowseFragment;
import hik.business.hi.portal.utils.WakeLockHelper;
import hik.common.hi.core.function.media.storage.AudioDirs;
import hik.common.hi.core.function.media.storage.PictureDirs;
import hik.common.hi.core.function.media.storage.VideoDirs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInRecording;

/**
 * The media manager's jobs, from the start (login on the stand-in, Me, media manager), on files written
 * where MediaManager looks: a JPEG capture and a recording as the record stand-in writes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaManagerScreenTest {

    private static final String USER = "HiFrame";
    private static final String DAY1 = "2024-03-01";
    private static final String DAY2 = "2024-03-02";

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        PortalTestSupport.reset();
        PortalPrefs.getInstance().setUserAgreement(1);
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the roots it read for an earlier test's app, whose directories differ
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsSavedMediaGroupedByDayNewestFirst() throws Exception {
        writePicture(DAY1, "a.jpg", 1000);
        writeRecording(DAY2, "b.mp4", 30, 2000);
        writePicture(DAY2, "c.jpg", 3000);

        MediaActivity activity = openMediaManager();
        RecyclerView list = activity.findViewById(R.id.media_tab_rv);

        assertEquals(View.GONE, activity.findViewById(R.id.media_tab_empty_layout).getVisibility());
        assertEquals(List.of(DAY2, "picture", "video", DAY1, "picture"), rows(list));
        View videoRow = row(list, 2);
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.media_thumbnail_play_flag).getVisibility());
        waitFor(() -> centerColor(videoRow.findViewById(R.id.media_thumbnail)) == Color.GREEN);
        waitFor(() -> centerColor(row(list, 1).findViewById(R.id.media_thumbnail)) == Color.BLUE);
    }

    @Test
    public void listShowsEmptyStateWithoutMedia() throws Exception {
        MediaActivity activity = openMediaManager();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.media_tab_empty_layout).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.media_tab_rv)).getAdapter().getItemCount());
    }

    @Test
    public void browseOpensOneSwipesAndZoomsAPicture() throws Exception {
        writePicture(DAY1, "a.jpg", 1000);
        writePicture(DAY1, "b.jpg", 2000);
        MediaActivity activity = openMediaManager();
        RecyclerView list = activity.findViewById(R.id.media_tab_rv);

        row(list, 1).findViewById(R.id.media_thumbnail).performClick();
        MediaBrowseActivity browse = startNext(activity, MediaBrowseActivity.class);
        ViewPager pager = browse.findViewById(R.id.media_browse_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1, false);
        idle();
        assertEquals("2/2", text(browse, R.id.hi_portal_title_text));

        ImageView picture = currentPage(browse).findViewById(R.id.media_browse_picture);
        waitFor(() -> centerColor(picture) == Color.BLUE);
        float before = scaleOf(picture);
        doubleTap(picture);
        assertEquals(2 * before, scaleOf(picture), 0.01f);
    }

    @Test
    public void recordingPlaysPausesSeeksAndShowsTheTime() throws Exception {
        writeRecording(DAY1, "r.mp4", 30, 1000);
        View page = openBrowserOn(0);

        page.findViewById(R.id.media_browse_play_btn).performClick();
        waitFor(() -> "00:00:30".equals(text(page, R.id.media_file_play_total_time)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.media_file_play_root_layout).getVisibility());
        // the lock screen stays off while the recording plays and comes back on when it pauses
        KeyguardManager.KeyguardLock keyguard =
                ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("test");
        assertFalse(shadowOf(keyguard).isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> "00:00:05".equals(text(page, R.id.media_file_play_curr_time)));

        page.findViewById(R.id.media_file_play_btn).performClick();
        assertTrue(page.findViewById(R.id.media_file_play_btn).isSelected());
        waitFor(() -> shadowOf(keyguard).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:05", text(page, R.id.media_file_play_curr_time));

        SeekBar seekBar = page.findViewById(R.id.media_file_play_seekbar);
        seekBar.setProgress(20);
        ((SeekBar.OnSeekBarChangeListener) currentFragment()).onStopTrackingTouch(seekBar);
        page.findViewById(R.id.media_file_play_btn).performClick();
        waitFor(() -> !page.findViewById(R.id.media_file_play_btn).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> "00:00:22".equals(text(page, R.id.media_file_play_curr_time)));
    }

    @Test
    public void recordingThatPlaysToItsEndReturnsToItsCover() throws Exception {
        writeRecording(DAY1, "r.mp4", 3, 1000);
        View page = openBrowserOn(0);

        page.findViewById(R.id.media_browse_play_btn).performClick();
        waitFor(() -> "00:00:03".equals(text(page, R.id.media_file_play_total_time)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        waitFor(() -> page.findViewById(R.id.media_file_play_root_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.media_browse_picture).getVisibility());
        // the released wake lock keeps no entry for the screen
        Field wakeLocks = WakeLockHelper.class.getDeclaredField("wakeLocks");
        wakeLocks.setAccessible(true);
        assertFalse(((Map<?, ?>) wakeLocks.get(null)).containsKey(browse));
    }

    @Test
    public void shareSendsTheContentUriOfTheSelectedRecording() throws Exception {
        File video = writeRecording(DAY1, "r.mp4", 30, 1000);
        MediaActivity activity = openMediaManager();
        RecyclerView list = activity.findViewById(R.id.media_tab_rv);

        enterEditMode(activity);
        row(list, 1).findViewById(R.id.media_thumbnail).performClick();
        activity.findViewById(R.id.media_toolbar_share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.hikvision.hikcentralmobile.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(video.getName()));
    }

    @Test
    public void shareSendsTheContentUriOfTheSelectedAudio() throws Exception {
        File audio = writeAudio(DAY1, "s.mp3", 1000);
        MediaActivity activity = openMediaManager();
        RecyclerView list = activity.findViewById(R.id.media_tab_rv);

        enterEditMode(activity);
        row(list, 1).findViewById(R.id.media_thumbnail).performClick();
        activity.findViewById(R.id.media_toolbar_share).performClick();

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.getPath().endsWith(audio.getName()));
    }

    @Test
    public void deleteRemovesTheSelectedFilesAndEmptiedDays() throws Exception {
        File kept = writePicture(DAY1, "a.jpg", 1000);
        File picture = writePicture(DAY1, "b.jpg", 2000);
        File video = writeRecording(DAY2, "c.mp4", 30, 3000);
        MediaActivity activity = openMediaManager();
        RecyclerView list = activity.findViewById(R.id.media_tab_rv);

        enterEditMode(activity);
        row(list, 1).findViewById(R.id.media_thumbnail).performClick();
        row(list, 3).findViewById(R.id.media_thumbnail).performClick();
        assertTrue(activity.findViewById(R.id.media_toolbar_del).isEnabled());
        activity.findViewById(R.id.media_toolbar_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        idle();

        assertFalse(video.exists());
        assertFalse(picture.exists());
        assertTrue(kept.exists());
        assertEquals(List.of(DAY1, "picture"), rows(list));
    }

    @Test
    public void deleteInTheBrowserRemovesTheShownFileAndShowsTheNext() throws Exception {
        File first = writePicture(DAY1, "a.jpg", 2000);
        File second = writePicture(DAY1, "b.jpg", 1000);
        openBrowserOn(0);

        browse.findViewById(R.id.hi_portal_title_delete_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        idle();

        assertFalse(first.exists());
        assertTrue(second.exists());
        ViewPager pager = browse.findViewById(R.id.media_browse_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("1/1", text(browse, R.id.hi_portal_title_text));
    }

    @Test
    public void deletingEverythingShowsTheEmptyState() throws Exception {
        writePicture(DAY1, "a.jpg", 1000);
        MediaActivity activity = openMediaManager();
        RecyclerView list = activity.findViewById(R.id.media_tab_rv);

        enterEditMode(activity);
        row(list, 0).findViewById(R.id.hi_portal_cancel_text).performClick();
        activity.findViewById(R.id.media_toolbar_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.media_tab_empty_layout).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // ---- the way there ----

    /** From the launcher: log in on the stand-in server, open Me's media manager item. */
    private MediaActivity openMediaManager() throws Exception {
        Activity login = PortalTestSupport.next(PortalTestSupport.next(PortalTestSupport.launch()));
        View form = login.getWindow().getDecorView();
        PortalTestSupport.type(form, R.id.server_address_edit, "127.0.0.1");
        PortalTestSupport.type(form, R.id.portEditText, "443");
        ((CompoundButton) form.findViewById(R.id.hi_portal_login_http_layout)
                .findViewById(R.id.hi_portal_item_login_switcher)).setChecked(true);
        PortalTestSupport.type(form, R.id.usernameEditText, "admin");
        PortalTestSupport.type(form, R.id.passwordEditText, "Abc12345");
        login.findViewById(R.id.phone_ok_layout).findViewById(R.id.hi_portal_login_btn).performClick();
        Activity main = PortalTestSupport.next(login);
        LoggedIn.openMe((MainActivity) main);
        PortalTestSupport.click(main.getWindow().getDecorView(), R.id.my_media_manager);
        return (MediaActivity) PortalTestSupport.next(main);
    }

    private View openBrowserOn(int index) throws Exception {
        MediaActivity activity = openMediaManager();
        RecyclerView list = activity.findViewById(R.id.media_tab_rv);
        row(list, index + 1).findViewById(R.id.media_thumbnail).performClick();
        browse = startNext(activity, MediaBrowseActivity.class);
        return currentPage(browse);
    }

    private MediaBrowseActivity browse;

    private <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    private MediaBrowseFragment currentFragment() {
        return browse.currentFragment != null ? browse.currentFragment : (MediaBrowseFragment)
                browse.getSupportFragmentManager().getFragments().get(0);
    }

    private View currentPage(MediaBrowseActivity activity) {
        browse = activity;
        return currentFragment().getView();
    }

    private void enterEditMode(MediaActivity activity) {
        activity.findViewById(R.id.hi_portal_title_right_image).performClick();
        idle();
    }

    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = 10;
        float y = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The colour at the middle of the picture an ImageView shows, to the nearest pure colour. */
    private static int centerColor(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0,
                Color.blue(pixel) > 128 ? 255 : 0);
    }

    private static float scaleOf(ImageView view) {
        float[] values = new float[9];
        new Matrix(view.getImageMatrix()).getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The row at the position, after laying the whole list out. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row of the list: a group header's date, or the kind of file a thumbnail shows. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView date = row.findViewById(R.id.hi_portal_data_text);
            rows.add(date != null ? date.getText().toString()
                    : row.findViewById(R.id.media_thumbnail_play_flag).getVisibility() == View.VISIBLE ? "video" : "picture");
        }
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Background work (the player's action queue, progress task, Glide) really runs on threads. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    // ---- files, written where MediaManager looks ----

    private static File writePicture(String day, String name, long modified) throws IOException {
        File file = new File(PictureDirs.pictureFilePath(USER, day + File.separator + name));
        writeJpeg(file, Color.BLUE);
        file.setLastModified(modified);
        return file;
    }

    private static File writeRecording(String day, String name, int seconds, long modified) throws IOException {
        File file = new File(VideoDirs.videoFilePath(USER, day + File.separator + name));
        file.getParentFile().mkdirs();
        StandInRecording.write(file, seconds);
        file.setLastModified(modified);
        writeJpeg(new File(VideoDirs.coverFilePath(USER, day + File.separator + name.replace(".mp4", ".jpg"))), Color.GREEN);
        return file;
    }

    private static File writeAudio(String day, String name, long modified) throws IOException {
        File file = new File(AudioDirs.audioFilePath(USER, day + File.separator + name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        file.setLastModified(modified);
        return file;
    }

    private static void writeJpeg(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
