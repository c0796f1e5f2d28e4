/*
 * Checks the video screen's page layout in live view and its playback time rules, driving the app
 * through VideoScreen and reading each camera's player from ShadowOSVPlayer.showing(id, type).
 * Type 0 is looked up in live view and type 1 after the switch to playback. The rule field sets
 * the zone and clock before every test and leaves the screen after it. Sizes are compared against
 * the window group's measured width, so the checks hold for whatever size the screen has.
 */
package hik.business.os.HikcentralMobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.business.os.HikcentralMobile.video.view.component.SubWindow;
import hik.common.os.hikcentral.widget.timebar.TimeBar;
import hik.common.os.xcfoundation.XCTime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import standin.ShadowOSVPlayer;

/**
 * The rules the video jobs rest on: how windows fill pages, and the time arithmetic of playback
 * (segments, time offsets, seek bounds).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest {

    /**
     * All times here are epoch milliseconds, the same unit that dayStart and the player's getTime
     * use.
     */
    private static final long MINUTE = 60_000L;

    /**
     * JUnit needs this rule as a public field; it wraps each test in the UTC+8 zone and always
     * tears the screen down afterwards.
     */
    @Rule
    public final TestRule phone = VideoScreen.phoneInSiteZone();

    /** A phone page holds four windows; a last page with one left over shows it alone. */
    @Test
    public void windowsFillPagesOfFourAndTheLastPageFitsWhatIsLeft() throws Exception {
        // Five cameras on a phone that holds four a page leave one window for page two.
        VideoActivity video = VideoScreen.open("Gate Camera 01", "Gate Camera 02", "Gate Camera 03",
                "Lobby Camera 05", "Lobby Camera 06");
        View group = video.findViewById(R.id.video_media_windowgroup);
        List<SubWindow> windows = VideoScreen.windows(video);
        // page 1: a 2x2 grid; window 5 starts page 2, one group width to the right, alone
        assertEquals(group.getWidth() / 2, windows.get(3).getLeft());
        assertEquals(windows.get(0).getHeight(), windows.get(3).getTop());
        // Page two begins one full group width to the right, and its single window takes the whole
        // width.
        assertEquals(group.getWidth(), windows.get(4).getLeft());
        assertEquals(group.getWidth(), windows.get(4).getWidth());
        // Only the cameras of the page on screen have a live player, so "6", one page over, has
        // none yet.
        assertTrue(ShadowOSVPlayer.showing("5", 0) != null);
        assertTrue(ShadowOSVPlayer.showing("6", 0) == null);

        // a swipe to the next page stops the first page's cameras and plays the fifth
        VideoScreen.touch(group, MotionEvent.ACTION_DOWN, group.getWidth() - 10, 50);
        // Five moves of 50 px carry the finger 250 px left, and the lift at width-260 ends 10 px
        // further on.
        for (int step = 1; step <= 5; step++) {
            VideoScreen.touch(group, MotionEvent.ACTION_MOVE, group.getWidth() - 10 - 50 * step, 50);
        }
        VideoScreen.touch(group, MotionEvent.ACTION_UP, group.getWidth() - 260, 50);
        // Running the looper clock a second lets the page change finish before waiting on the
        // players' background start.
        VideoScreen.pass(Duration.ofSeconds(1));
        PortalTestSupport.waitUntil(() -> ShadowOSVPlayer.showing("6", 0) != null);
        assertTrue(ShadowOSVPlayer.showing("6", 0) != null);
        // Leaving page one stops its players, so camera "1" no longer has a live player.
        assertTrue(ShadowOSVPlayer.showing("1", 0) == null);
    }

    /** A large screen holds nine windows a page in live view. */
    @Config(qualifiers = "large")
    @Test
    public void aLargeScreenShowsNineWindowsAPage() throws Exception {
        // Ten cameras at nine a page put index 9 alone on page two.
        VideoActivity video = VideoScreen.open("Gate Camera 01", "Gate Camera 02", "Gate Camera 03",
                "Lobby Camera 05", "Lobby Camera 06", "Lobby Camera 07", "Parking Camera 09",
                "Parking Camera 10", "B1 Camera 11", "B1 Camera 12");
        View group = video.findViewById(R.id.video_media_windowgroup);
        List<SubWindow> windows = VideoScreen.windows(video);
        // The 2 px tolerance covers widths that do not divide evenly by 3.
        assertEquals(group.getWidth() / 3, windows.get(0).getWidth(), 2);
        // Index 8 is the bottom-right cell of the 3x3 grid, two row heights down.
        assertEquals(windows.get(0).getHeight() * 2, windows.get(8).getTop(), 2);
        assertEquals(group.getWidth(), windows.get(9).getLeft());
        assertTrue(ShadowOSVPlayer.showing("11", 0) != null);
        // The tenth camera sits on page two and so has no live player.
        assertFalse(ShadowOSVPlayer.showing("12", 0) != null);
    }

    /**
     * Lobby Camera 06 records today from 00:00 to 00:10. A seek past the last record goes back to
     * five seconds before its end; a seek before the day goes to the day's start.
     */
    @Test
    public void seekStaysWithinTheDayAndTheRecords() throws Exception {
        VideoActivity video = VideoScreen.open("Lobby Camera 06");
        // This returns only once the playback player exists and the time bar has been laid out.
        VideoScreen.playback(video, "6");
        long today = VideoScreen.dayStart(0);
        TimeBar bar = VideoScreen.timeBar(video);
        // segments returns begin/end pairs, so a length of 2 means exactly one record segment.
        assertEquals(2, VideoScreen.segments(bar).length);

        // A leftward drag moves the bar toward later times, past the 00:10 end of the record.
        VideoScreen.drag(bar, -300);
        // 00:05 lies between the two expected clamps (00:09:55 and 00:00), so crossing it shows
        // that the new seek has landed.
        PortalTestSupport.waitUntil(() -> ShadowOSVPlayer.showing("6", 1).getTime() > today + 5 * MINUTE);
        // The clamp is the record's end minus 5000 ms, that is 00:09:55; 100 ms of slack allows
        // for play after the seek.
        assertEquals(today + 10 * MINUTE - 5000, ShadowOSVPlayer.showing("6", 1).getTime(), 100);

        // The bar is fetched again so that it is redrawn before the second drag.
        VideoScreen.drag(VideoScreen.timeBar(video), 300);
        PortalTestSupport.waitUntil(() -> ShadowOSVPlayer.showing("6", 1).getTime() < today + 5 * MINUTE);
        // A drag to the right goes before the day, and the seek stops at today's 00:00.
        assertEquals(today, ShadowOSVPlayer.showing("6", 1).getTime(), 100);
    }

    /**
     * Playback opened on an event from another screen plays the event's day from the event time,
     * which comes with the offset of the zone it was taken in.
     */
    @Test
    public void playbackOfAnEventStartsAtItsTimeInItsZone() throws Exception {
        // Noon yesterday on the phone's clock, in the UTC+8 zone that the rule sets.
        long noon = VideoScreen.dayStart(1) + 12 * 60 * MINUTE;
        // The offset is 8 hours in milliseconds (28,800,000), the same as the phone's zone, so
        // local time and event time agree.
        VideoActivity video = VideoScreen.openPlayback("Gate Camera 01", new XCTime(noon, 8 * 60 * MINUTE));
        PortalTestSupport.waitUntil(() -> ShadowOSVPlayer.showing("1", 1) != null);
        // 5 s of slack allows for playback having run on since the seek.
        assertEquals(noon, ShadowOSVPlayer.showing("1", 1).getTime(), 5000);
        PortalTestSupport.waitUntil(() -> VideoScreen.segments(VideoScreen.timeBar(video)).length > 0);
        // The first segment starting at yesterday's 00:00 shows that the bar covers the event's
        // day.
        assertEquals(VideoScreen.dayStart(1), VideoScreen.segments(VideoScreen.timeBar(video))[0]);
    }
}
