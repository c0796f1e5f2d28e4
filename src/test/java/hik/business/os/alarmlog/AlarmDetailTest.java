/*
 * Robolectric tests of the alarm detail screen opened from the alarm tab, checking what it shows
 * and what it writes to the server data held by StandInServer. The first test follows one alarm
 * through its pictures, a playback launch, mark and unmark, the next and previous buttons, and an
 * unmark that fails after the record was removed. The second grows the alarm's camera list and
 * checks that the camera pager reaches its last page. The third changes the rule list between two
 * openings of the custom event sheet and checks that the old choice sends nothing.
 */
package hik.business.os.alarmlog;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Job 3: an alarm's detail (information, pictures, linked cameras with playback at the alarm's
 * time, the person of a face match), previous and next, mark and unmark; marking an alarm the
 * server no longer has fails and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmDetailTest {

    @Test
    public void detailShowsTheAlarmAndMarksIt() throws Exception {
        Activity main = Alarms.alarmTab();
        LoggedIn.tap(main, "Alarm Type73");
        Activity detail = next(main);
        assertTrue(LoggedIn.texts(detail).containsAll(java.util.Arrays.asList("Gate intrusion", "Gate Camera 01",
                "Alarm Type73")));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.alarm_detail_picture_view_pager)).getAdapter().getCount());

        // a linked camera plays back from the alarm's time
        PortalTestSupport.click(detail.getWindow().getDecorView(), R.id.alarm_detail_video_image_1);
        // Under Robolectric the click only records the started intent, so the target class is
        // checked rather than a running video screen.
        Intent playback = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), playback.getComponent().getClassName());
        // The playback parameters are read from SharedDataStore under play_param, not from the
        // intent.
        PlayParamsHolder.PlaybackParams params = (PlayParamsHolder.PlaybackParams) SharedDataStore.getInstance().get("play_param");
        // The first playback record must resolve on the server to the camera with id 1.
        assertEquals("1", StandInServer.get().record(params.getRecords().get(0).getRecord()).get("id").getAsString());
        // Playback starts at the alarm's own time; only the end of the formatted timestamp is
        // compared, so the date does not matter.
        assertTrue(DateUtils.formatDateTime(params.getStartTime().timeStamp).endsWith("09:00:00"));

        LoggedIn.tap(detail, "Mark");
        // The wait lets the mark be answered before the server record is read.
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.texts(detail).contains("Marked")));
        assertTrue(Alarms.alarm("alarm-1").get("marked").getAsBoolean());
        LoggedIn.tap(detail, "Marked");
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.texts(detail).contains("Mark")));
        assertFalse(Alarms.alarm("alarm-1").get("marked").getAsBoolean());

        // the next alarm is a face match at a door: its person
        PortalTestSupport.click(detail.getWindow().getDecorView(), R.id.alarm_detail_next_button);
        // Next changes the alarm within the same screen rather than starting an activity, so the
        // texts are read from detail again.
        assertTrue(LoggedIn.texts(detail).containsAll(java.util.Arrays.asList("Lobby face match", "Anna Smith", "Marked")));
        // Past the first alarm, the previous button is enabled.
        assertTrue(detail.findViewById(R.id.alarm_detail_last_button).isEnabled());

        // the server has dropped it meanwhile: unmarking fails and the mark stays
        standin.StandInServer.get().data().getAsJsonObject("alarmLog").getAsJsonArray("alarms").remove(Alarms.alarm("alarm-2"));
        // Cleared so that the wait below can only be met by the failure toast.
        ShadowToast.reset();
        LoggedIn.tap(detail, "Marked");
        assertTrue(PortalTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null));
        assertTrue(LoggedIn.texts(ShadowToast.getLatestToast().getView()).contains("Operation Failure"));
        // A failed unmark leaves the label at Marked.
        assertTrue(LoggedIn.texts(detail).contains("Marked"));

        PortalTestSupport.click(detail.getWindow().getDecorView(), R.id.alarm_detail_last_button);
        assertTrue(LoggedIn.texts(detail).contains("Gate intrusion"));
        // Back on the first alarm there is no earlier one, so previous is disabled.
        assertFalse(detail.findViewById(R.id.alarm_detail_last_button).isEnabled());
    }

    @Test
    public void anAlarmWithSeventeenCamerasPagesToItsLastPage() throws Exception {
        // more linked cameras than four pages of four hold
        Activity main = Alarms.alarmTab();
        // Grown after the tab opens but before the detail, so the detail loads the longer list.
        JsonArray cameras = Alarms.alarm("alarm-1").getAsJsonArray("cameras");
        // The list is padded with camera 1 up to 17 entries, one more than four pages of four; the
        // test expects the last page index to be 3.
        while (cameras.size() < 17) {
            cameras.add("1");
        }
        LoggedIn.tap(main, "Alarm Type73");
        Activity detail = next(main);
        ViewPager pager = detail.findViewById(R.id.alarm_detail_view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Idling the main looper runs any queued work from the page change before the current item
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void aCustomEventChosenBeforeItsListChangedIsNotSent() throws Exception {
        Activity main = Alarms.alarmTab();
        LoggedIn.tap(main, "Alarm Type73");
        Activity detail = next(main);
        View screen = detail.getWindow().getDecorView();
        // The event sheet is a layout inside the detail screen, so its texts are read from it
        // alone.
        View sheet = detail.findViewById(R.id.alarm_detail_event_list_layout);
        PortalTestSupport.click(screen, R.id.alarm_detail_custom_trigger_button);
        // The rules arrive after the sheet opens, hence the wait before Evacuation is tapped.
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.texts(sheet).contains("Evacuation")));
        LoggedIn.tap(sheet, "Evacuation");

        // the server drops the first rule; the sheet is closed and opened again
        PortalTestSupport.click(screen, R.id.alarm_detail_event_list_cancel_view);
        // Removes the first rule, which the wait below shows was Fire drill, so the list shown on
        // reopening differs from the one Evacuation was chosen from.
        StandInServer.get().data().getAsJsonObject("alarmLog").getAsJsonArray("rules").remove(0);
        PortalTestSupport.click(screen, R.id.alarm_detail_custom_trigger_button);
        // Waiting for Fire drill to be absent shows that the sheet has reloaded the changed rules.
        assertTrue(PortalTestSupport.waitUntil(() -> !LoggedIn.texts(sheet).contains("Fire drill")));
        ShadowToast.reset();
        PortalTestSupport.click(screen, R.id.alarm_detail_event_ok_button);
        // A fixed pause gives any request sent by OK time to be answered; no toast at all means
        // nothing came back.
        PortalTestSupport.settle(500);
        assertNull(ShadowToast.getLatestToast());
    }
}
