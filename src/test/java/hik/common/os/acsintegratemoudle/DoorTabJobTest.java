/*
 * Tests the door tab on the access-control server. Commands clicked in a row change the server's
 * record, and the row's status follows. A message from the server changes a row the same way. A
 * command to an offline door shows a toast with the code's message. Choosing a sub-area in the
 * area tree lists that area's doors. row and status are shared with DoorStateRulesTest.
 */
package hik.common.os.acsintegratemoudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ShadowOSACDoorEntity;
import standin.StandInServer;

/**
 * Job 1: on an access-control server the door tab lists the doors of the area chosen in the area
 * tree with their live state; open, close, keep open, keep closed and the barrier's controls
 * change the door on the server and the row follows, as it follows the server's messages; a
 * refused command shows the code's message.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorTabJobTest {

    /**
     * Only laid-out children are searched, matching each row's door_name. A missing row raises an
     * AssertionError that lists the list's texts.
     */
    static View row(MainActivity main, String door) {
        RecyclerView list = main.findViewById(R.id.logical_resource_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.door_name);
            if (name != null && door.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + door + " in " + LoggedIn.texts(list));
    }

    static String status(MainActivity main, String door) {
        return ((TextView) row(main, door).findViewById(R.id.door_status)).getText().toString();
    }

    /**
     * Waiting then asserting means a timeout still fails with both status texts shown.
     */
    private static void waitForStatus(MainActivity main, String door, String status) throws Exception {
        PortalTestSupport.waitUntil(() -> status.equals(status(main, door)));
        assertEquals(status, status(main, door));
    }

    /** @return a field of a door of the campus area as the server holds it */
    private static int field(String door, String name) {
        for (JsonElement record : StandInServer.get().data().getAsJsonArray("sites").get(0).getAsJsonObject()
                .getAsJsonArray("areas").get(0).getAsJsonObject().getAsJsonArray("doors")) {
            if (door.equals(record.getAsJsonObject().get("id").getAsString())) {
                return record.getAsJsonObject().get(name).getAsInt();
            }
        }
        throw new AssertionError("no door " + door);
    }

    @Test
    public void doorsFollowCommandsAndMessages() throws Exception {
        MainActivity main = AccessControlServer.main();
        PortalTestSupport.waitUntil(() -> LoggedIn.texts(main).contains("Server Room"));
        assertEquals("Closed, Locked", status(main, "Main Entrance"));
        assertEquals("Offline", status(main, "Server Room"));

        // Open unlocks the door. Keep closed locks it and sets policyIn 3 on door 211. Keep open
        // unlocks it. Lock sets policyIn 4.
        row(main, "Main Entrance").findViewById(R.id.door_open_btn).performClick();
        waitForStatus(main, "Main Entrance", "Closed, Unlocked");
        row(main, "Main Entrance").findViewById(R.id.door_remain_locked_ibtn).performClick();
        waitForStatus(main, "Main Entrance", "Closed, Locked");
        assertEquals(3, field("211", "policyIn"));
        assertTrue(row(main, "Main Entrance").findViewById(R.id.door_remain_locked_ibtn).isSelected());
        row(main, "Main Entrance").findViewById(R.id.door_remain_unlocked_ibtn).performClick();
        waitForStatus(main, "Main Entrance", "Closed, Unlocked");
        row(main, "Main Entrance").findViewById(R.id.door_lock_ibtn).performClick();
        waitForStatus(main, "Main Entrance", "Closed, Locked");
        assertEquals(4, field("211", "policyIn"));

        // the barrier's way out: open, then keep closed from its expanded controls
        View exit = row(main, "Car Park Barrier").findViewById(R.id.door_exit_layout);
        exit.findViewById(R.id.door_barrier_open_btn).performClick();
        waitForStatus(main, "Car Park Barrier", "Open");
        // The exit layout is looked up again after the status change instead of reusing the
        // earlier view.
        exit = row(main, "Car Park Barrier").findViewById(R.id.door_exit_layout);
        // The operate button expands the controls, so keep closed can be clicked. It sets
        // policyOut 3 on door 212.
        exit.findViewById(R.id.door_barrier_operate_btn).performClick();
        exit.findViewById(R.id.door_remain_locked_ibtn).performClick();
        PortalTestSupport.waitUntil(() -> row(main, "Car Park Barrier").findViewById(R.id.door_exit_layout)
                .findViewById(R.id.door_remain_locked_ibtn).isSelected());
        assertEquals(3, field("212", "policyOut"));

        // someone opens the door on site: the server's message updates the row
        ShadowOSACDoorEntity.report("211", "magnet", 1);
        waitForStatus(main, "Main Entrance", "Open, Locked");

        // the device of an offline door cannot be reached
        row(main, "Server Room").findViewById(R.id.door_open_btn).performClick();
        PortalTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast joins the connect-fail string with " (HCNetSDK,7)", and the offline status is
        // unchanged.
        assertEquals(main.getString(R.string.os_hcm_ConnectDeviceFail) + " (HCNetSDK,7)", ShadowToast.getTextOfLatestToast());
        assertEquals("Offline", status(main, "Server Room"));

        // the area tree: the doors of a sub-area
        LoggedIn.tap(main, "Area");
        PortalTestSupport.waitUntil(() -> LoggedIn.texts(main).contains("Laboratory"));
        ListView areas = main.findViewById(R.id.area_list);
        // Every area row holding "Laboratory" is clicked, using its child index as both position
        // and id.
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (LoggedIn.find(areas.getChildAt(i), "Laboratory") != null) {
                areas.performItemClick(areas.getChildAt(i), i, i);
            }
        }
        PortalTestSupport.waitUntil(() -> LoggedIn.texts(main).contains("Lab Door"));
        // The sub-area's door shows its own state, and the area name stays on screen.
        assertEquals("Open, Unlocked", status(main, "Lab Door"));
        assertTrue(LoggedIn.texts(main).contains("Laboratory"));
    }
}
