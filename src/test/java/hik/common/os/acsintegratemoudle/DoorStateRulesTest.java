/*
 * Tests how a door's row shows state and controls. The test edits the server's door records before
 * logging in, and adds a fourth door copied from the entrance. It then logs in through
 * AccessControlServer.logIn and checks each row's status text, selected control buttons, and
 * reason text. It reads rows through DoorTabJobTest.row and status.
 */
package hik.common.os.acsintegratemoudle;

import static hik.common.os.acsintegratemoudle.DoorTabJobTest.row;
import static hik.common.os.acsintegratemoudle.DoorTabJobTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The rules of a door's row: lock and door sensor make the state text; keep open beats keep
 * closed, which beats a locked door, in the controls of each direction; a barrier shows open or
 * closed; a door of a device the server does not know, or without control permission, shows no
 * controls but says why.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorStateRulesTest {

    /**
     * A policy button is selected when the door's direction has that policy.
     */
    private static boolean selected(View controls, int button) {
        return controls.findViewById(button).isSelected();
    }

    // tall enough for the four rows
    @Config(qualifiers = "h720dp")
    @Test
    public void rowsShowStateAndControlsByTheRules() throws Exception {
        PortalTestSupport.reset();
        // These are the doors of the first area of the first site of the first server.
        JsonArray doors = StandInServer.get().data().getAsJsonArray("servers").get(0).getAsJsonObject()
                .getAsJsonArray("sites").get(0).getAsJsonObject().getAsJsonArray("areas").get(0).getAsJsonObject()
                .getAsJsonArray("doors");
        // Entrance with magnet 1 must show "Open, Locked", with only the lock button selected.
        JsonObject entrance = doors.get(0).getAsJsonObject();
        entrance.addProperty("magnet", 1);
        JsonObject barrier = doors.get(1).getAsJsonObject();
        // Barrier with policyIn 2 and policyOut 3: the enter controls select keep open, and the
        // exit controls select keep closed. Its status is "Open".
        barrier.addProperty("lock", 1);
        barrier.addProperty("policyIn", 2);
        barrier.addProperty("policyOut", 3);
        // An online door of deviceType 2 shows "Unknow", hides its controls, and says the door
        // information cannot be got.
        JsonObject unknown = doors.get(2).getAsJsonObject();
        unknown.addProperty("online", true);
        unknown.addProperty("deviceType", 2);
        // deepCopy keeps these edits off the entrance record. The copy gets its own id and name,
        // goes offline, and has permissions false, false, true.
        JsonObject forbidden = entrance.deepCopy();
        forbidden.addProperty("id", "219");
        forbidden.addProperty("name", "Vault");
        forbidden.addProperty("online", false);
        forbidden.add("permissions", new com.google.gson.Gson().toJsonTree(new boolean[]{false, false, true}));
        doors.add(forbidden);

        // logIn rather than main, so the edited data is not reset before the login.
        MainActivity main = AccessControlServer.logIn();
        // The wait is for "Vault", the door added last, so the list has all four rows.
        PortalTestSupport.waitUntil(() -> LoggedIn.texts(main).contains("Vault"));

        assertEquals("Open, Locked", status(main, "Main Entrance"));
        View controls = row(main, "Main Entrance").findViewById(R.id.door_controller);
        assertTrue(selected(controls, R.id.door_lock_ibtn));
        assertFalse(selected(controls, R.id.door_remain_locked_ibtn) || selected(controls, R.id.door_remain_unlocked_ibtn));

        assertEquals("Open", status(main, "Car Park Barrier"));
        assertTrue(selected(row(main, "Car Park Barrier").findViewById(R.id.door_enter_layout), R.id.door_remain_unlocked_ibtn));
        assertTrue(selected(row(main, "Car Park Barrier").findViewById(R.id.door_exit_layout), R.id.door_remain_locked_ibtn));

        View unknownRow = row(main, "Server Room");
        assertEquals("Unknow", status(main, "Server Room"));
        assertEquals(View.INVISIBLE, unknownRow.findViewById(R.id.door_operate_layout).getVisibility());
        assertEquals("Unable Get Door Info", ((TextView) unknownRow.findViewById(R.id.door_unknown_layout)).getText().toString());

        View forbiddenRow = row(main, "Vault");
        assertEquals("Offline", status(main, "Vault"));
        assertEquals(View.INVISIBLE, forbiddenRow.findViewById(R.id.door_operate_layout).getVisibility());
        assertEquals("No Door Operation Permission", ((TextView) forbiddenRow.findViewById(R.id.door_unknown_layout)).getText().toString());
    }
}
