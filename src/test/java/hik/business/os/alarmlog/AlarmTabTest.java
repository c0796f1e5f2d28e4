/*
 * Robolectric tests of the alarm tab list, checking row order, flags and pictures on the
 * RecyclerView, and adding alarms to the server data to test pull refresh and paging. row reads a
 * laid-out child by position, so it only sees rows that are on screen. addAlarm copies alarm-6
 * under a new id and a time of today, ready for the list's next fetch.
 */
package hik.business.os.alarmlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Job 1: the alarm tab lists today's alarms, newest first and one page at a time, by type name,
 * with their pictures and marks; pulling the list down fetches it again. The paging rule: a page
 * ends the next one's time range, and nothing is asked for once the server has no more.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTabTest {

    private static View row(MainActivity main, int position) {
        return ((RecyclerView) main.findViewById(R.id.alarm_list_list_view)).getChildAt(position);
    }

    /** The row shows a fetched picture (on black) rather than the placeholder. */
    private static boolean hasPicture(View row) {
        // A fetched picture leaves a ColorDrawable background; the placeholder leaves some other
        // kind.
        return row.findViewById(R.id.alarm_list_item_alarm_picture).getBackground() instanceof ColorDrawable;
    }

    /** A video loss alarm of today at this time comes to the server. */
    private static void addAlarm(String time) {
        // deepCopy leaves alarm-6 itself unchanged while the copy is edited.
        JsonObject alarm = Alarms.alarm("alarm-6").deepCopy();
        // The id carries the time, so added alarms stay distinct; for example, "10:00" gives
        // alarm-10:00.
        alarm.addProperty("id", "alarm-" + time);
        // day 0 puts the alarm in today's range.
        alarm.addProperty("day", 0);
        alarm.addProperty("time", time);
        StandInServer.get().data().getAsJsonObject("alarmLog").getAsJsonArray("alarms").add(alarm);
    }

    @Test
    public void tabListsAlarmsWithPicturesAndMarks() throws Exception {
        MainActivity main = Alarms.alarmTab();
        Alarms.assertRows(main, "Alarm Type73", "Alarm Type107", "Alarm Type108", "Alarm Type73");
        // The row's second text is its time; the newest alarm is at 09:00:00.
        assertTrue(LoggedIn.texts(row(main, 0)).get(1).endsWith("09:00:00"));
        // only the marked alarm shows the flag
        assertEquals(View.VISIBLE, row(main, 1).findViewById(R.id.alarm_list_item_flag_icon).getVisibility());
        // On unmarked rows the flag layout is gone entirely, not just hidden.
        assertEquals(View.GONE, row(main, 0).findViewById(R.id.alarm_list_item_flag_icon_layout).getVisibility());
        // pictures arrive after the rows; one that cannot be fetched keeps the placeholder
        assertTrue(PortalTestSupport.waitUntil(() -> hasPicture(row(main, 0)) && hasPicture(row(main, 1))));
        // The third row's picture cannot be fetched, so it keeps the placeholder.
        assertFalse(hasPicture(row(main, 2)));

        // a new alarm on the server appears at the top after a pull
        addAlarm("10:00");
        Alarms.pull(main.findViewById(R.id.alarm_list_list_view));
        // The 10:00 alarm is now the newest, so it leads and the earlier alarms follow it.
        Alarms.assertRows(main, "Alarm Type74", "Alarm Type73", "Alarm Type107", "Alarm Type108");
    }

    @Test
    public void nextPageContinuesFromTheLastAlarmShown() throws Exception {
        MainActivity main = Alarms.alarmTab();
        RecyclerView list = main.findViewById(R.id.alarm_list_list_view);
        // the end of the first page is reached; the next page starts at its last alarm, which is
        // not shown twice, and holds the rest
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Five rows: the four of page one plus Alarm Type81; the alarm where page two starts is
        // not listed again.
        Alarms.assertRows(main, "Alarm Type73", "Alarm Type107", "Alarm Type108", "Alarm Type73", "Alarm Type81");
        // the server said there is no more: a later alarm of the range is not asked for
        addAlarm("06:00");
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // A fixed pause, because the check is that no request is made.
        PortalTestSupport.settle(300);
        // The rows are unchanged, which shows no further page was fetched.
        Alarms.assertRows(main, "Alarm Type73", "Alarm Type107", "Alarm Type108", "Alarm Type73", "Alarm Type81");
    }
}
