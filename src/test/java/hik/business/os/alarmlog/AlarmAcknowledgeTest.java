/*
 * Robolectric tests of acknowledging alarms, both from an alarm's detail and from the batch
 * selection screen, checking the screens and the alarm records read through Alarms.alarm.
 * acknowledge clicks a button and returns the activity it started; pickFirst and type fill in the
 * form. confirm presses OK, waits until the acknowledge screen is finishing, and then returns its
 * result to the screen that opened it, so the opener can show the new state. toast joins the texts
 * of the latest toast's view with a bar, so a toast made of one text view compares as that text
 * alone.
 */
package hik.business.os.alarmlog;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: acknowledging one alarm from its detail and several from the batch screen; the server
 * and the list show the new state. The rules: acknowledged alarms cannot be chosen, and an alarm
 * someone else acknowledged meanwhile fails on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmAcknowledgeTest {

    /** Opens the row's choices on the acknowledge screen and takes the first. */
    private static String pickFirst(Activity acknowledge, String row, int shown) throws Exception {
        // The dialog shown before the tap is kept, so the wait below ends only when a new dialog
        // has replaced it, not on a stale one.
        Dialog before = ShadowDialog.getLatestDialog();
        LoggedIn.tap(acknowledge, row);
        assertTrue(PortalTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before));
        // Confirming the choice dialog without moving it takes its first entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.status_category_pick_ok).performClick();
        // The chosen value is read back from the field given by shown; for example, status_content
        // reads High after Priority.
        return ((TextView) acknowledge.findViewById(shown)).getText().toString();
    }

    private static Activity acknowledge(Activity from, int button) throws Exception {
        PortalTestSupport.click(from.getWindow().getDecorView(), button);
        // next gives the activity that the click started, which for these buttons is the
        // acknowledge screen.
        return next(from);
    }

    private static void confirm(Activity from, Activity acknowledge) throws Exception {
        PortalTestSupport.click(acknowledge.getWindow().getDecorView(), R.id.access_control_input_name_ok_button);
        // Waiting for the screen to finish means the OK press has been handled before its result
        // is passed on.
        assertTrue(PortalTestSupport.waitUntil(acknowledge::isFinishing));
        // The finished screen's result is handed to the opener, and the checks made on the opener
        // afterwards depend on it.
        Alarms.returnResult(from, acknowledge);
    }

    private static String toast() {
        return String.join("|", LoggedIn.texts(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void acknowledgeOneAndSeveral() throws Exception {
        Activity main = Alarms.alarmTab("V1.5.0.0");
        LoggedIn.tap(main, "Alarm Type73");
        Activity detail = next(main);
        Activity acknowledge = acknowledge(detail, R.id.alarm_detail_acknowledge);
        assertEquals("High", pickFirst(acknowledge, "Priority", R.id.status_content));
        assertEquals("True Alarm", pickFirst(acknowledge, "Alarm Category", R.id.edit_categry_name));
        PortalTestSupport.type(acknowledge.getWindow().getDecorView(), R.id.access_control_input_name_edit_text, "Intruder left");
        confirm(detail, acknowledge);
        assertTrue(LoggedIn.texts(detail).containsAll(Arrays.asList("admin", "High", "True Alarm", "Intruder left")));
        // An alarm that is already acknowledged cannot be acknowledged again, so its button is
        // disabled.
        assertFalse(detail.findViewById(R.id.alarm_detail_acknowledge).isEnabled());
        // Picking True Alarm leaves category 1 on the server record.
        assertEquals(1, Alarms.alarm("alarm-1").get("category").getAsInt());

        // back on the list the alarm is no longer shown as unacknowledged; two more at once
        detail.finish();
        // The list is checked only after the main screen is left and returned to, so it reflects
        // the acknowledgement.
        PortalTestSupport.leaveAndReturn(main);
        RecyclerView list = main.findViewById(R.id.alarm_list_list_view);
        // Unacknowledged rows carry a start drawable on the name; null here means the top alarm is
        // now acknowledged.
        assertNull(((TextView) list.getChildAt(0).findViewById(R.id.alarm_list_item_alarm_name_text_view))
                .getCompoundDrawablesRelative()[0]);
        Activity batch = acknowledge(main, R.id.alarm_right_select_image);
        // The rows must be loaded before they are tapped by position.
        Alarms.loaded(batch);
        // Rows 1 and 3 are chosen; the checks below tie them to alarm-2 and alarm-4.
        Alarms.tapRow(batch, 1);
        Alarms.tapRow(batch, 3);
        acknowledge = acknowledge(batch, R.id.batch_alarm_acknowledge_text);
        confirm(batch, acknowledge);
        // Both alarms succeeded, so the full-success message shows and the batch screen closes.
        assertEquals("Alarm Acknowledge\nSuccess", toast());
        assertTrue(Alarms.alarm("alarm-2").get("acknowledged").getAsBoolean());
        assertTrue(Alarms.alarm("alarm-4").get("acknowledged").getAsBoolean());
        assertTrue(batch.isFinishing());
    }

    @Test
    public void acknowledgedAlarmsAreNotChosenAndLateOnesFail() throws Exception {
        Activity main = Alarms.alarmTab("V1.5.0.0");
        Activity batch = acknowledge(main, R.id.alarm_right_select_image);
        Alarms.loaded(batch);
        // the acknowledged alarm cannot be chosen; "Select All" takes the three others
        Alarms.tapRow(batch, 2);
        // Tapping only the acknowledged row selects nothing, so the acknowledge action stays
        // disabled.
        assertFalse(batch.findViewById(R.id.batch_alarm_acknowledge_text).isEnabled());
        LoggedIn.tap(batch, "Select All");
        // The label becomes Deselect All once every row that can be chosen is selected.
        assertTrue(LoggedIn.texts(batch).contains("Deselect All"));

        // meanwhile someone else acknowledges one of them
        Alarms.alarm("alarm-1").addProperty("acknowledged", true);
        Activity acknowledge = acknowledge(batch, R.id.batch_alarm_acknowledge_text);
        confirm(batch, acknowledge);
        // Two alarms succeed and the one acknowledged meanwhile fails on its own; a mixed result
        // keeps the batch screen open, unlike full success above.
        assertEquals("Success:2\nFail:1", toast());
        assertFalse(batch.isFinishing());
        // alarm-4 was still acknowledged even though alarm-1 failed in the same batch.
        assertTrue(Alarms.alarm("alarm-4").get("acknowledged").getAsBoolean());
    }
}
