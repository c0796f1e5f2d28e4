/*
 * Tests the short video screen opened from an alarm's detail. shortVideo taps a row in the alarm
 * tab, opens the detail, and clicks its play image. The first test waits for the clip to load,
 * advances the main looper through playback, and then checks the clip's failure case. The second
 * test rebuilds the screen from saved state with no clip and checks that it holds one player and
 * closes when tapped.
 */
package hik.business.os.alarmlog;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.os.alarmlog.alarm.view.ShortVideoActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: an alarm's short video is downloaded and played to its end; a clip the server cannot
 * hand out leaves the play button and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    /**
     * row is a child index of the alarm list. Each next returns the screen that the previous click
     * opened.
     */
    private static Activity shortVideo(Activity main, int row) throws Exception {
        Alarms.tapRow(main, row);
        Activity detail = next(main);
        PortalTestSupport.click(detail.getWindow().getDecorView(), R.id.alarmlog_detail_shortvideo_play_image);
        return next(detail);
    }

    @Test
    public void clipIsDownloadedAndPlayed() throws Exception {
        Activity main = Alarms.alarmTab();
        Activity video = shortVideo(main, 0);
        ProgressBar progress = video.findViewById(R.id.shortvideo_play_progress);
        // A progress maximum of 3 marks that the clip is loaded. The cover image is gone once it
        // is.
        assertTrue(PortalTestSupport.waitUntil(() -> progress.getMax() == 3));
        assertEquals(View.GONE, video.findViewById(R.id.shortvideo_play_cover_image).getVisibility());
        // Advancing the main looper three seconds plays the clip to its end, so the start image is
        // visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, video.findViewById(R.id.shortvideo_play_start_image).getVisibility());
        // Finishing the video screen lets the next tapRow act on the main activity again.
        video.finish();

        // The clip of row 3 is one the server cannot hand out. The start image becomes visible and
        // the toast carries the error text.
        video = shortVideo(main, 3);
        View start = video.findViewById(R.id.shortvideo_play_start_image);
        assertTrue(PortalTestSupport.waitUntil(() -> start.getVisibility() == View.VISIBLE));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("(HCProtocolModule,952)"));
    }

    @Test
    public void aClipScreenBackFromItsSavedStateHoldsOnePlayerAndClosesOnATap() throws Exception {
        // the app was ended behind the screen, so nothing hands it the clip again
        PortalTestSupport.reset();
        // setup runs without an intent, and recreate passes the screen through its saved state.
        // The frame must then hold exactly one child, and clicking it must finish the activity.
        ActivityController<ShortVideoActivity> controller = Robolectric.buildActivity(ShortVideoActivity.class).setup();
        controller.recreate();
        ViewGroup frame = controller.get().findViewById(R.id.shortvideo_content_frame);
        assertEquals(1, frame.getChildCount());
        frame.getChildAt(0).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
