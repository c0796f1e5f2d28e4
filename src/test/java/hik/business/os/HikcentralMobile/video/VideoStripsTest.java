/*
 * Drives the live-view screen through VideoScreen and checks which strip shows below the selected
 * window. Each test opens the screen with named channels after editing the server data, selects
 * windows with select, and pushes messages with raise. After each step it asserts which strip
 * roots are shown and what text they hold. The second test lets simulated time pass a door
 * command's wait while another window is selected, then checks the process survived and the
 * elevator controls still show.
 */
package hik.business.os.HikcentralMobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.MotionEvent;
import android.view.View;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.business.os.HikcentralMobile.video.view.component.SubWindow;
import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystem;

import standin.ShadowOSBMessageSubscriptionService;

/**
 * Job 9, the strips under the windows of the live-view screen: they follow the selected window,
 * showing the face matches and plate reads of its camera as the server pushes them, or the
 * arming state of its radar, which the strip switches, or the controls of its door or elevator.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoStripsTest {

    @Rule
    public TestRule phone = VideoScreen.phoneInSiteZone();

    /** A finger touches the window, which selects it. */
    private static void select(VideoActivity video, int index) throws InterruptedException {
        // The touch goes to the window group, not the window, at the window's centre in window
        // coordinates (its location plus half its size), so the group's own hit test picks the
        // window; DOWN then UP at one point makes a tap.
        SubWindow window = VideoScreen.windows(video).get(index);
        int[] at = new int[2];
        window.getLocationInWindow(at);
        View group = video.findViewById(R.id.video_media_windowgroup);
        VideoScreen.touch(group, MotionEvent.ACTION_DOWN, at[0] + window.getWidth() / 2f, at[1] + window.getHeight() / 2f);
        VideoScreen.touch(group, MotionEvent.ACTION_UP, at[0] + window.getWidth() / 2f, at[1] + window.getHeight() / 2f);
        VideoScreen.settle();
    }

    private static boolean raise(int type, String id) throws InterruptedException {
        // The returned flag tells the caller whether the push was delivered, and settle(500) runs
        // before returning so the strip has updated when the caller asserts.
        boolean sent = ShadowOSBMessageSubscriptionService.raise(type, id);
        PortalTestSupport.settle(500);
        return sent;
    }

    @Test
    public void stripsFollowTheSelectedWindow() throws Exception {
        // the licence has ANPR and face matching; the gate's first camera matches faces, its
        // second reads plates
        VideoActivity video = VideoScreen.open(data -> {
            // The three channel names fill windows 0, 1 and 2 in that order, which the indices
            // passed to select rely on.
            data.getAsJsonObject("server").getAsJsonObject("license").addProperty("anpr", true);
            data.getAsJsonObject("server").getAsJsonObject("license").addProperty("facialMatch", true);
            data.getAsJsonObject("video").getAsJsonObject("cameras").getAsJsonObject("1")
                    .getAsJsonArray("abilities").add(10);
            data.getAsJsonObject("video").getAsJsonObject("cameras").getAsJsonObject("2")
                    .getAsJsonArray("abilities").add(5);
        }, "Gate Camera 01", "Gate Camera 02", "Parking Radar 01");
        View faces = video.findViewById(R.id.video_portrait_face_root);
        View plates = video.findViewById(R.id.video_portrait_anpr_root);
        View radar = video.findViewById(R.id.video_portrait_radar_root);

        // the first window is selected: its camera's face match shows; a plate read at the second
        // window's camera reaches the app but is no message of this window
        assertTrue(raise(OSBMessageSubscriptionType.FACIALMATCH, "cap-1"));
        assertTrue(raise(OSBMessageSubscriptionType.ANPR, "pass-1"));
        assertTrue(faces.isShown());
        // The strip's texts in view order: the match score, then the matched person's name.
        assertEquals(Arrays.asList("100%", "Anna Smith"), LoggedIn.texts(faces));
        assertFalse(plates.isShown());

        // the second window: its strip lists the plates read from then on
        select(video, 1);
        assertFalse(faces.isShown());
        assertTrue(raise(OSBMessageSubscriptionType.ANPR, "pass-2"));
        // The date comes from ShadowSystem's clock rather than the host's, so it agrees with what
        // the app reads; the trailing space in the pattern joins it to the time of day in the
        // expected text.
        String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date(ShadowSystem.currentTimeMillis()));
        assertTrue(plates.isShown());
        assertEquals(Arrays.asList("XYZ789", today + "08:30:00"), LoggedIn.texts(plates));

        // the radar's window: its arming state, armed from the strip
        select(video, 2);
        assertFalse(plates.isShown());
        // The strip pairs the current state with the action that changes it, so a successful arm
        // changes both labels at once.
        assertEquals(Arrays.asList("Disarmed", "Arming"), LoggedIn.texts(radar));
        LoggedIn.tap(radar, "Arming");
        VideoScreen.settle();
        assertEquals(Arrays.asList("Armed", "Disarm"), LoggedIn.texts(radar));
    }

    /**
     * A door's command waits five seconds for the door's state, then asks for it; an elevator's
     * window selected meanwhile keeps its controls, and the timeout does not end the app (an
     * exception no one handles goes to the app's crash handler, which kills the process).
     */
    @Test
    public void aDoorsStateTimeoutAfterAnElevatorIsSelectedLeavesTheAppRunning() throws Exception {
        VideoActivity video = VideoScreen.open(data -> data.getAsJsonObject("server").getAsJsonObject("license")
                .addProperty("elevator", true), "Gate Door 01", "Lobby Elevator 01");
        // The elevator controls are later looked up inside this same root, so the door's and the
        // elevator's windows share this strip area.
        View below = video.findViewById(R.id.video_portrait_door_root);
        LoggedIn.tap(below, "Unlock");
        select(video, 1);
        // Six seconds is past the five-second wait, so the state request fires while the
        // elevator's window is selected.
        VideoScreen.pass(Duration.ofSeconds(6));
        VideoScreen.settle();
        // ShadowProcess records kill calls, so a crash that reached the handler shows here even
        // though the test keeps running.
        assertFalse("the app was ended", ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(below.findViewById(R.id.elevator_control_container).isShown());
    }
}
