/*
 * Opens doors and an elevator from the resource list of a logged-in large-screen session and
 * checks the control panel of the live view. After a command, the view shows a new state only once
 * a state arrives or is asked for again. Each test therefore moves the main looper's clock past
 * that delay before reading the screen. openInLobby narrows the list to the Lobby area first,
 * while Gate Door 01 is tapped straight from the list shown after login.
 */
package hik.business.os.HikcentralMobile.common.control;

import static hik.business.os.HikcentralMobile.LicensedServer.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.LicensedServer;
import hik.business.os.HikcentralMobile.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A door or an elevator of the resource list opens in live view with its controls: a command goes
 * to the stand-in and the state shown follows its answer; a command that the door's device does
 * not take is refused with the code's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class DoorControlTest {

    /** @return the live view of a resource of the lobby, opened from the resource list */
    private static Activity openInLobby(MainActivity main, String name) throws Exception {
        // Narrows the list to Lobby so the named resource can be found, and shows checks it is
        // there before the tap.
        LicensedServer.chooseArea(main, "Lobby");
        shows(main, name);
        LoggedIn.tap(main, name);
        return PortalTestSupport.next(main);
    }

    @Test
    public void doorCommandsChangeTheStateShown() throws Exception {
        MainActivity main = LicensedServer.login();
        LoggedIn.tap(main, "Gate Door 01");
        Activity door = PortalTestSupport.next(main);
        // The door state text is two strings joined by a comma and a space: the open or closed
        // state first, then the lock state.
        String closed = main.getString(R.string.os_hcm_Closed) + ", ";
        shows(door, closed + main.getString(R.string.os_hcm_Locked));

        // Tapping sends the unlock command; the text shown does not change until the state is
        // known again.
        LoggedIn.tap(door, "Unlock");
        // the state is asked again when no state message has come within five seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shows(door, closed + main.getString(R.string.os_hcm_Unlocked));

        // a device of type 5 takes no keep-closed command
        door.finish();
        // The first live view is closed and the main page brought back, since openInLobby starts
        // from the main page's list.
        LoggedIn.backTo(main);
        Activity typeFive = openInLobby(main, "Lobby Door 03");
        // Waiting for Unlock confirms the control panel is drawn before its keep-closed button is
        // clicked.
        shows(typeFive, "Unlock");
        typeFive.findViewById(R.id.video_portrait_door_root).findViewById(R.id.video_door_action_keepclosed_image).performClick();
        // The refusal appears as a toast, so the latest toast's text is compared rather than
        // anything on the screen.
        assertEquals(main.getString(R.string.os_hcm_NoAlwaysCloseDoorOperation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFloorCommandChangesTheFloorStateShown() throws Exception {
        MainActivity main = LicensedServer.login();
        Activity elevator = openInLobby(main, "Lobby Elevator 01");
        // This opens the elevator control part of the live view; Floor 2 appearing shows that the
        // floor list has loaded.
        LoggedIn.tap(elevator, main.getString(R.string.os_hcm_ElevatorControl));
        shows(elevator, "Floor 2");
        LoggedIn.tap(elevator, "Floor 1");
        // Two levels up from the Floor 1 label is the floor row, which holds that floor's action
        // buttons.
        View floor = (View) LoggedIn.find(elevator.getWindow().getDecorView(), "Floor 1").getParent().getParent();
        floor.findViewById(R.id.floor_action_temp_access_layout).performClick();
        // the state is asked again two seconds after the command went through
        PortalTestSupport.settle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shows(elevator, main.getString(R.string.os_hcm_TemporaryAccess));
    }
}
