/*
 * Drives the video screen's playback through the VideoScreen helpers and checks the results on the
 * ShadowOSVPlayer player and on the TimeBar. Each test opens a camera and switches it to playback
 * on a channel. It then acts with taps, drags, raw touch events or dialog buttons. Because the
 * player and the server answer asynchronously, it waits with PortalTestSupport.waitUntil before
 * each assertion. Seeks and day changes look the player up again with ShadowOSVPlayer.showing
 * rather than reusing the reference that playback returned.
 */
package hik.business.os.HikcentralMobile.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.os.hikcentral.widget.calendar.CalendarDay;
import hik.common.os.hikcentral.widget.calendar.CalendarView;
import hik.common.os.hikcentral.widget.calendar.MonthItem;
import hik.common.os.hikcentral.widget.timebar.TimeBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import standin.ShadowOSVPlayer;

/**
 * The playback jobs of the video screen, from the start (login, cameras chosen as in the resource
 * tab, live view) on the stand-in server's recordings: Gate Camera 01 records today, one, two and
 * four days ago, from 00:00 to 09:00 and from 09:30 to 23:59:59.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackJobsTest {

    /**
     * One hour in milliseconds, used to build the expected segment bounds: for example, 9 * HOUR +
     * HOUR / 2 is 09:30 after midnight.
     */
    private static final long HOUR = 3600_000L;

    /**
     * VideoScreen builds this rule, and JUnit applies it around every test method of the class.
     */
    @Rule
    public final TestRule phone = VideoScreen.phoneInSiteZone();

    @Test
    public void playbackShowsTheRecordsAndSeeksPausesAndChangesSpeedAndDay() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01");
        // Switches the opened camera to playback on channel "1" and returns its player; its clock
        // is what the time assertions below read.
        ShadowOSVPlayer player = VideoScreen.playback(video, "1");
        // Midnight of today in milliseconds; the loop further down passes 1 to 4 to get the starts
        // of earlier days.
        long today = VideoScreen.dayStart(0);

        // the day's records on the time bar; playback from the start of the day, on the clock
        TimeBar bar = VideoScreen.timeBar(video);
        // The segments come as start/end pairs: 00:00 to 09:00, and 09:30 to 24 hours less 1000
        // ms, which is 23:59:59.
        assertArrayEquals(new long[]{today, today + 9 * HOUR, today + 9 * HOUR + HOUR / 2, today + 24 * HOUR - 1000},
                VideoScreen.segments(bar));
        long start = player.getTime();
        // Playback starts within one second of midnight.
        assertEquals(today, start, 1000);
        VideoScreen.pass(Duration.ofSeconds(10));
        // Exact equality: the player's clock advances by exactly the time that VideoScreen.pass
        // lets go by.
        assertEquals(start + 10_000, player.getTime());

        // pause and go on
        VideoScreen.tap(video, R.id.pauseOrResumeBtn);
        VideoScreen.pass(Duration.ofSeconds(5));
        assertTrue(player.isPaused());
        // Five seconds passed while paused, yet the time is still the value reached before the
        // pause.
        assertEquals(start + 10_000, player.getTime());
        VideoScreen.tap(video, R.id.pauseOrResumeBtn);
        assertFalse(player.isPaused());

        // twice the speed, from the playback settings
        VideoScreen.tap(video, PlayFunction.PLAYBACKSETTING);
        LoggedIn.tap(video, "2X");
        VideoScreen.pass(Duration.ofSeconds(10));
        // At 2X, the 10 seconds played add 20 000 ms to the earlier start + 10 000, giving start +
        // 30 000, with 200 ms of tolerance.
        assertEquals(start + 30_000, player.getTime(), 200);
        VideoScreen.tap(video, R.id.video_portrait_setting_cancel_image);

        // drag the time bar to the left: playback goes on from the later time it then shows
        long before = VideoScreen.barTime(bar);
        // Dragging 160 px to the left brings later times under the bar's pointer; the check below
        // requires more than a minute of change.
        VideoScreen.drag(bar, -160);
        long shown = VideoScreen.barTime(bar);
        assertTrue(shown > before + 60_000);
        // The seek is asynchronous, so the test waits until the player itself has moved past the
        // same minute before comparing it with the bar.
        PortalTestSupport.waitUntil(() -> ShadowOSVPlayer.showing("1", 1).getTime() > before + 60_000);
        assertEquals(shown, ShadowOSVPlayer.showing("1", 1).getTime(), 5000);

        // the calendar marks the days with records; the day before plays from its start
        VideoScreen.tap(video, bar, bar.getWidth() / 2f);
        PortalTestSupport.waitUntil(() -> VideoScreen.recordDays(video, today).size() > 0);
        List<Integer> marked = VideoScreen.recordDays(video, today);
        // Days 0 to 4 back are checked, and only those in today's month, because recordDays is
        // read for today's month. Day 3 has no recording and must stay unmarked, while every other
        // day in the range must be marked.
        for (int daysAgo = 0; daysAgo <= 4; daysAgo++) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(VideoScreen.dayStart(daysAgo));
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(today);
            if (day.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                assertEquals("day " + daysAgo, daysAgo != 3, marked.contains(day.get(Calendar.DAY_OF_MONTH)));
            }
        }
        VideoScreen.chooseDay(video, VideoScreen.dayStart(1));
        // Choosing yesterday swaps the player, so the wait is on a time before today's midnight.
        PortalTestSupport.waitUntil(() -> ShadowOSVPlayer.showing("1", 1) != null
                && ShadowOSVPlayer.showing("1", 1).getTime() < today);
        // The new day plays from its start, within one second.
        assertEquals(VideoScreen.dayStart(1), ShadowOSVPlayer.showing("1", 1).getTime(), 1000);
    }

    @Test
    public void theTimeBarFollowsPlaybackAgainAfterADragIsCancelled() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01");
        ShadowOSVPlayer player = VideoScreen.playback(video, "1");
        TimeBar bar = VideoScreen.timeBar(video);

        // a drag that the screen takes over ends in a cancel, not a lift: nothing is sought
        float x = bar.getWidth() - 10;
        float y = bar.getHeight() / 2f;
        VideoScreen.touch(bar, MotionEvent.ACTION_DOWN, x, y);
        VideoScreen.touch(bar, MotionEvent.ACTION_MOVE, x - 80, y);
        VideoScreen.touch(bar, MotionEvent.ACTION_CANCEL, x - 80, y);
        VideoScreen.pass(Duration.ofSeconds(5));
        // After the cancel and five seconds of playback, the bar must again show the player's
        // time, within two seconds.
        PortalTestSupport.waitUntil(() -> Math.abs(VideoScreen.barTime(bar) - player.getTime()) < 2000);
        assertEquals(player.getTime(), VideoScreen.barTime(bar), 2000);
    }

    @Test
    public void inASaturdayFirstLocaleAMonthFromASaturdayStartsInTheFirstCell() throws Exception {
        // The default locale is process-wide, so it is saved here and restored in finally.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("en-AE"));
        try {
            VideoActivity video = VideoScreen.open("Gate Camera 01");
            VideoScreen.playback(video, "1");
            TimeBar bar = VideoScreen.timeBar(video);
            VideoScreen.tap(video, bar, bar.getWidth() / 2f);

            // the calendar runs from January 2010; 1 May 2010 was a Saturday
            CalendarView calendar = video.findViewById(R.id.calendar_calendarview);
            // The calendar's items start at January 2010 as index 0, so index 4 is May 2010.
            MonthItem may = calendar.getItems().get(4);
            assertEquals("5", may.getLabel().getMonth());
            // With Saturday as the first weekday, a month that begins on a Saturday needs no
            // leading cells, so the first cell holds day 1.
            assertEquals(1, may.getDays().get(0).getDay());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void belowAndroid8AHalfHourZoneDrawsTheTagWhereNewerPhonesDo() throws Exception {
        // Kolkata is UTC+05:30, an offset that is not a whole number of hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        VideoActivity video = VideoScreen.open("Gate Camera 01");
        VideoScreen.playback(video, "1");
        TimeBar bar = VideoScreen.timeBar(video);
        // The tag's x is recorded at the running SDK level. SDK_INT is then set to N_MR1 (API 25),
        // and the x must match within 1 px.
        float x = bar.getTagX(0);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by the whole process, so finally puts back the saved
        // value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            assertEquals(x, bar.getTagX(0), 1);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void playbackSettingsTranscodeTheStreamAndChangeMainAndSub() throws Exception {
        // Camera 03 plays on channel "3", which all its lookups below use.
        VideoActivity video = VideoScreen.open("Gate Camera 03");
        VideoScreen.playback(video, "3");

        VideoScreen.tap(video, PlayFunction.PLAYBACKSETTING);
        LoggedIn.tap(video, "Sub Stream");
        // The stream change reopens the player, so the wait checks both that a player shows and
        // that it has quality 1 after Sub Stream.
        PortalTestSupport.waitUntil(() -> ShadowOSVPlayer.showing("3", 1) != null
                && ShadowOSVPlayer.showing("3", 1).getQuality() == 1);
        assertEquals(1, ShadowOSVPlayer.showing("3", 1).getQuality());

        VideoScreen.tap(video, PlayFunction.PLAYBACKSETTING);
        LoggedIn.tap(video, "Transcoding");
        LoggedIn.tap(video, "720P");
        LoggedIn.tap(video, "Bitrate");
        LoggedIn.tap(video, "1Mbps");
        LoggedIn.tap(video, "OK");
        // The transcoding array stays null until the OK in the dialog has been applied to a
        // player.
        PortalTestSupport.waitUntil(() -> ShadowOSVPlayer.showing("3", 1) != null
                && ShadowOSVPlayer.showing("3", 1).getTranscoding() != null);
        assertArrayEquals(new int[]{1, 2, 1}, ShadowOSVPlayer.showing("3", 1).getTranscoding());
    }

    @Test
    public void videoTagsAreListedAddedEditedAndDeleted() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01");
        VideoScreen.playback(video, "1");
        TimeBar bar = VideoScreen.timeBar(video);
        // Before any change, the server's only tag is "Delivery".
        assertEquals(List.of("Delivery"), VideoScreen.tagNames(bar));

        // add: the tag button marks a minute around the time shown; the tag gets a name
        VideoScreen.tap(video, PlayFunction.TAG);
        View add = VideoScreen.dialog();
        PortalTestSupport.type(add, R.id.tag_name_content, "Van");
        PortalTestSupport.type(add, R.id.dialog_tag_description, "White van");
        LoggedIn.tap(add, "OK");
        // Adding the tag is asynchronous; the bar reaching two tags marks that the server
        // answered.
        PortalTestSupport.waitUntil(() -> VideoScreen.tagNames(bar).size() == 2);
        LoggedIn.tap(video, "Cancel");
        // The bar lists the new tag first, while the server keeps its own order with "Delivery"
        // first.
        assertEquals(List.of("Van", "Delivery"), VideoScreen.tagNames(bar));
        assertEquals(List.of("Delivery", "Van"), VideoScreen.serverTags("1"));

        // edit: tap the tag on the bar, Edit, a new name
        VideoScreen.tapTag(bar, 0);
        LoggedIn.tap(VideoScreen.popup(), "Edit");
        View edit = VideoScreen.dialog();
        PortalTestSupport.type(edit, R.id.tag_name_content, "Red van");
        LoggedIn.tap(edit, "OK");
        PortalTestSupport.waitUntil(() -> VideoScreen.serverTags("1").contains("Red van"));
        assertEquals(List.of("Delivery", "Red van"), VideoScreen.serverTags("1"));

        // delete: tap the other tag, Delete, confirm
        VideoScreen.tapTag(bar, 1);
        LoggedIn.tap(VideoScreen.popup(), "Delete");
        LoggedIn.tap(VideoScreen.dialog(), "OK");
        PortalTestSupport.waitUntil(() -> VideoScreen.serverTags("1").size() == 1);
        assertEquals(List.of("Red van"), VideoScreen.serverTags("1"));
        // The bar is looked up again from the activity and must show only the renamed tag.
        assertEquals(List.of("Red van"), VideoScreen.tagNames(VideoScreen.timeBar(video)));
    }

    @Test
    public void aTagDialogCancelledAtOnceLeavesTheScreenRunning() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01");
        VideoScreen.playback(video, "1");

        // the dialog is cancelled before its keyboard comes up, 400 ms after it opened
        VideoScreen.tap(video, PlayFunction.TAG);
        // The cancel button is clicked directly on the newest dialog, straight after the tap opens
        // it, without letting time pass first.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_tag_cancel).performClick();
        VideoScreen.pass(Duration.ofSeconds(1));
        // The one second passed covers the keyboard's delayed opening. The dialog must be closed,
        // and nothing run later may fail.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
