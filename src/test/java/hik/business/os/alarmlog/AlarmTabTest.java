package hik.business.os.alarmlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import standin.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: the alarm tab lists today's alarms, newest first and one page at a time, by type name,
 * with their pictures and marks; pulling the list down fetches it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTabTest {

    private static View row(MainActivity main, int position) {
        return ((RecyclerView) main.findViewById(R.id.alarm_list_list_view)).getChildAt(position);
    }

    /** The row shows a fetched picture (on black) rather than the placeholder. */
    private static boolean hasPicture(View row) {
        return row.findViewById(R.id.alarm_list_item_alarm_picture).getBackground() instanceof ColorDrawable;
    }

    @Test
    public void tabListsAlarmsWithPicturesAndMarks() throws Exception {
        MainActivity main = Alarms.alarmTab();
        assertEquals(Arrays.asList("Alarm Type73", "Alarm Type107", "Alarm Type108", "Alarm Type73"), Alarms.rows(main));
        assertTrue(LoggedIn.texts(row(main, 0)).get(1).endsWith("09:00:00"));
        // only the marked alarm shows the flag
        assertEquals(View.VISIBLE, row(main, 1).findViewById(R.id.alarm_list_item_flag_icon).getVisibility());
        assertEquals(View.GONE, row(main, 0).findViewById(R.id.alarm_list_item_flag_icon_layout).getVisibility());
        // pictures arrive after the rows; one that cannot be fetched keeps the placeholder
        assertTrue(PortalTestSupport.waitUntil(() -> hasPicture(row(main, 0)) && hasPicture(row(main, 1))));
        assertFalse(hasPicture(row(main, 2)));

        // a new alarm on the server appears at the top after a pull
        JsonObject alarm = Alarms.alarm("alarm-6").deepCopy();
        alarm.addProperty("id", "alarm-7");
        alarm.addProperty("day", 0);
        alarm.addProperty("time", "10:00");
        StandInServer.get().data().getAsJsonObject("alarmLog").getAsJsonArray("alarms").add(alarm);
        Alarms.pull(main.findViewById(R.id.alarm_list_list_view));
        Alarms.loaded(main);
        assertEquals("Alarm Type74", Alarms.rows(main).get(0));
    }
}
