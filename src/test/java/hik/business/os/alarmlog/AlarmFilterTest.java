/*
 * Robolectric tests of the alarm filter screen. Each step opens the filter from the alarm tab,
 * sets the time range or choice fields through Alarms.choose, confirms back to the tab, and checks
 * the listed type names in order. The filter keeps its last settings between openings, so each
 * step changes only the fields it names and inherits the rest.
 */
package hik.business.os.alarmlog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2: the filter (time range, marked status, priority, acknowledge status, category) and the
 * list that follows it; and the rules by which the server lets alarms through.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmFilterTest {

    @Test
    public void filterNarrowsTheList() throws Exception {
        MainActivity main = Alarms.alarmTab();
        Activity filter = Alarms.filter(main);
        LoggedIn.tap(filter, "Yesterday");
        // Confirming hands the settings to the tab, which fetches again; only the one alarm of
        // yesterday is listed.
        Alarms.confirm(main, filter);
        Alarms.assertRows(main, "Alarm Type74");

        // the filter opens as it was left; back to today, marked only
        filter = Alarms.filter(main);
        LoggedIn.tap(filter, "Today");
        Alarms.choose(filter, "Marked Status", "Marked");
        // The chosen value is the text directly after its field label.
        assertEquals("Marked", LoggedIn.texts(filter).get(LoggedIn.texts(filter).indexOf("Marked Status") + 1));
        Alarms.confirm(main, filter);
        Alarms.assertRows(main, "Alarm Type107");
    }

    @Test
    public void priorityStatusAndCategoryCombine() throws Exception {
        MainActivity main = Alarms.alarmTab();
        Activity filter = Alarms.filter(main);
        Alarms.choose(filter, "Priority", "High");
        Alarms.confirm(main, filter);
        // Two of today's alarms, both of the same type, are high priority; each counts as its own
        // row.
        Alarms.assertRows(main, "Alarm Type73", "Alarm Type73");

        filter = Alarms.filter(main);
        Alarms.choose(filter, "Priority", "All");
        Alarms.choose(filter, "Alarm Status", "Acknowledged");
        Alarms.choose(filter, "Alarm Category", "False Alarm");
        Alarms.confirm(main, filter);
        Alarms.assertRows(main, "Alarm Type108");

        // nothing unacknowledged is a false alarm; reset lets every alarm of today through
        filter = Alarms.filter(main);
        Alarms.choose(filter, "Alarm Status", "Unacknowledged");
        Alarms.confirm(main, filter);
        // False Alarm is still chosen from the step before, so Unacknowledged matches nothing and
        // the list shows No Data.
        Alarms.assertRows(main, "No Data");
        filter = Alarms.filter(main);
        // Reset clears the choices, but the range stays on today, giving the four alarms of the
        // unfiltered tab.
        LoggedIn.tap(filter, "Reset");
        Alarms.confirm(main, filter);
        Alarms.assertRows(main, "Alarm Type73", "Alarm Type107", "Alarm Type108", "Alarm Type73");
    }
}
