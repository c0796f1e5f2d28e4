/*
 * Exercises the live view of VideoActivity under Robolectric with native graphics, opening it
 * through VideoScreen on named cameras, doors and radars. Assertions read three things: the
 * activity's views, the per-camera player state exposed by ShadowOSVPlayer, and the JSON records
 * returned by VideoScreen.camera and VideoScreen.record. A job is therefore checked both on screen
 * and where its command lands. The phone rule wraps every test in VideoScreen.phoneInSiteZone.
 * Timed jobs move the clock with VideoScreen.pass and then settle or poll before any result is
 * read.
 */
package hik.business.os.HikcentralMobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.MapActivity;
import hik.business.os.HikcentralMobile.map.business.MapJSInterface;
import hik.business.os.HikcentralMobile.messagelist.view.MessageListActivity;
import hik.business.os.HikcentralMobile.core.constant.play.PTZ;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.business.os.HikcentralMobile.video.view.component.SubWindow;
import hik.common.hi.core.function.media.item.MediaItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;

import standin.BaseData;
import standin.ShadowOSVPlayer;
import standin.StandInRecording;

/**
 * The live-view jobs of the video screen, from the start: login on the stand-in, cameras chosen
 * as in the resource tab, the video screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveViewJobsTest {

    /**
     * Applied around each test; its setup comes from VideoScreen.phoneInSiteZone.
     */
    @Rule
    public final TestRule phone = VideoScreen.phoneInSiteZone();

    @Test
    public void liveViewPlaysEachCameraInItsWindowWithStreamAndSound() throws Exception {
        // Opens the video screen on these three resources in order, and the window order below
        // follows it.
        VideoActivity video = VideoScreen.open("Gate Camera 01", "Gate Camera 02", "Lobby Camera 04");

        // three cameras take a page of four windows; the offline one shows why it does not play
        List<SubWindow> windows = VideoScreen.windows(video);
        assertEquals(3, windows.size());
        // Equal widths and a width under half the window group show a two-by-two page. The +1
        // allows for integer halving: with a group 1081 wide the bound is 540 + 1 = 541, so a
        // 540-wide window passes.
        assertEquals(windows.get(0).getWidth(), windows.get(2).getWidth());
        assertTrue(windows.get(0).getWidth() < video.findViewById(R.id.video_media_windowgroup).getWidth() / 2 + 1);
        assertTrue(VideoScreen.frames(windows.get(0)) > 0);
        assertTrue(VideoScreen.frames(windows.get(1)) > 0);
        assertNotNull(ShadowOSVPlayer.showing("1", 0));
        assertNotNull(ShadowOSVPlayer.showing("2", 0));
        // The offline camera's window shows the device error text, draws no frames and offers its
        // refresh button.
        assertEquals("Connect Device Fail (HCNetSDK,7)", VideoScreen.message(windows.get(2)));
        assertEquals(0, VideoScreen.frames(windows.get(2)));
        assertTrue(windows.get(2).findViewById(R.id.play_window_refresh).isShown());
        assertTrue(LoggedIn.texts(video.findViewById(R.id.video_title_root)).contains("Gate Camera 01"));

        // sound of the selected window on and off
        VideoScreen.tap(video, PlayFunction.SOUND);
        assertTrue(VideoScreen.function(video, PlayFunction.SOUND).isSelected());
        assertTrue(ShadowOSVPlayer.showing("1", 0).isAudioOpen());
        VideoScreen.tap(video, PlayFunction.SOUND);
        assertFalse(VideoScreen.function(video, PlayFunction.SOUND).isSelected());
        assertFalse(ShadowOSVPlayer.showing("1", 0).isAudioOpen());

        // several windows play the sub stream; the user asks for the main stream
        assertEquals(1, ShadowOSVPlayer.showing("1", 0).getQuality());
        VideoScreen.tap(video, PlayFunction.QUALITY);
        // The stream choice appears in a popup window, found as the application's latest popup
        // window through its shadow.
        PopupWindow streams = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LoggedIn.tap(streams.getContentView(), "Main Stream");
        // Lets the switch finish before the player's quality and the window message are read.
        VideoScreen.settle();
        assertEquals(0, ShadowOSVPlayer.showing("1", 0).getQuality());
        assertEquals("Switched To Main Stream", VideoScreen.message(windows.get(0)));
    }

    @Test
    public void captureSavesThePictureWhereTheMediaManagerListsItAndShowsItsThumbnail() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01");

        VideoScreen.tap(video, R.id.captrue_img);
        // Waits for the capture preview, so the saved picture and its thumbnail are read only
        // after the capture has been shown.
        PortalTestSupport.waitUntil(() -> video.findViewById(R.id.video_delay_show).isShown());

        // Index 0 of the media manager's list is expected to be the picture just captured, decoded
        // from its source path at 640 pixels wide.
        MediaItem picture = VideoScreen.savedMedia(0);
        Bitmap saved = BitmapFactory.decodeFile(picture.getSource());
        assertEquals(640, saved.getWidth());
        assertTrue(video.findViewById(R.id.video_delay_show).isShown());
        // The preview counter reads "1" after a single capture.
        assertEquals("1", ((TextView) video.findViewById(R.id.video_delay_count_iv)).getText().toString());
        assertNotNull(((ImageView) video.findViewById(R.id.video_delay_src_iv)).getDrawable());
    }

    @Test
    public void recordingWritesAFileTheMediaManagerLists() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01");

        // Starting a recording shows the window's time counter.
        VideoScreen.tap(video, R.id.record_img);
        assertTrue(VideoScreen.windows(video).get(0).findViewById(R.id.play_window_time_counter).isShown());
        VideoScreen.pass(Duration.ofSeconds(5));
        // The recording is listed while it runs, at index 1. After 5 simulated seconds its file
        // already holds at least 4 seconds.
        MediaItem recording = VideoScreen.savedMedia(1);
        assertTrue(StandInRecording.secondsOf(new File(recording.getSource())) >= 4);
        VideoScreen.pass(Duration.ofSeconds(3));
        VideoScreen.tap(video, R.id.record_img);

        assertFalse(VideoScreen.windows(video).get(0).findViewById(R.id.play_window_time_counter).isShown());
        // Stopping after 5 + 3 simulated seconds leaves exactly 8 seconds in the same file. The
        // extra path decodes to a non-empty image.
        assertEquals(8, StandInRecording.secondsOf(new File(recording.getSource())));
        assertTrue(BitmapFactory.decodeFile(recording.getExtra()).getWidth() > 0);
        assertTrue(video.findViewById(R.id.video_delay_play_iv).isShown());
    }

    @Test
    public void ptzDigitalZoomAndFisheyeActOnTheSelectedCamera() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01");
        // digital zoom: two fingers spread over the picture
        VideoScreen.pinch(VideoScreen.windows(video).get(0).findViewById(R.id.play_window_enlarge_gesture), 200);
        assertTrue(ShadowOSVPlayer.showing("1", 0).isElectricZoom());

        // PTZ: the panel, a direction held, zoom in held, a preset
        VideoScreen.tap(video, R.id.ptz_img);
        View pad = video.findViewById(R.id.video_ptz_direct_circle);
        assertTrue(pad.isShown());
        // Press at the pad's centre, then move to its left edge at the same height. That move must
        // send the left move command to camera "1", and releasing must send stop.
        VideoScreen.touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() / 2f);
        VideoScreen.touch(pad, MotionEvent.ACTION_MOVE, 0, pad.getHeight() / 2f);
        assertEquals(PTZ.MOVE.PTZ_MOVE_LEFT.getValue(), VideoScreen.camera("1").getAsJsonObject("ptz").get("move").getAsInt());
        VideoScreen.touch(pad, MotionEvent.ACTION_UP, 0, pad.getHeight() / 2f);
        assertEquals(PTZ.MOVE.PTZ_MOVE_STOP.getValue(), VideoScreen.camera("1").getAsJsonObject("ptz").get("move").getAsInt());
        View zoomIn = video.findViewById(R.id.video_ptz_zoom_in_image);
        // Holding zoom-in sends the zoom-up command; the release that follows is not checked here.
        VideoScreen.touch(zoomIn, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(PTZ.ZOOM.PTZ_ZOOM_UP.getValue(), VideoScreen.camera("1").getAsJsonObject("ptz").get("zoom").getAsInt());
        VideoScreen.touch(zoomIn, MotionEvent.ACTION_UP, 1, 1);
        VideoScreen.tap(video, R.id.video_ptz_preset_layout);
        ListView presets = video.findViewById(R.id.video_ptz_preset_list);
        // Clicks list position 1, and the camera then records preset 2. Position 1 is the second
        // entry, whose preset number is 2.
        presets.performItemClick(presets.getAdapter().getView(1, null, presets), 1, 1);
        VideoScreen.settle();
        assertEquals(2, VideoScreen.camera("1").getAsJsonObject("ptz").get("preset").getAsInt());

        // fisheye correction on a fisheye camera
        video = VideoScreen.open("Gate Camera 02");
        VideoScreen.tap(video, R.id.fisheye_img);
        assertTrue(ShadowOSVPlayer.showing("2", 0).isFisheye());
    }

    @Test
    public void aZoomPressTakenOverByTheScreenStopsTheZoom() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01");

        VideoScreen.tap(video, R.id.ptz_img);
        View zoomIn = video.findViewById(R.id.video_ptz_zoom_in_image);
        VideoScreen.touch(zoomIn, MotionEvent.ACTION_DOWN, 1, 1);
        // A cancelled touch, as when the system takes the gesture, must stop the zoom just as a
        // release does.
        VideoScreen.touch(zoomIn, MotionEvent.ACTION_CANCEL, 1, 1);
        assertEquals(PTZ.ZOOM.PTZ_ZOOM_STOP.getValue(), VideoScreen.camera("1").getAsJsonObject("ptz").get("zoom").getAsInt());
    }

    @Test
    public void twoWayTalkWithTheCameraStartsAndStops() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01");

        VideoScreen.tap(video, PlayFunction.WALKIE);
        PopupWindow talk = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LoggedIn.tap(talk.getContentView(), "Talk to the device");
        // The clock is moved 600 ms and then has("talking") is polled, because the record has no
        // talking property before the first talk command arrives.
        VideoScreen.pass(Duration.ofMillis(600));
        PortalTestSupport.waitUntil(() -> VideoScreen.camera("1").has("talking"));
        VideoScreen.settle();
        assertTrue(VideoScreen.camera("1").get("talking").getAsBoolean());

        VideoScreen.tap(video, PlayFunction.WALKIE);
        VideoScreen.pass(Duration.ofMillis(600));
        // The second tap must end the talk, seen as talking turning false in the camera's record.
        PortalTestSupport.waitUntil(() -> !VideoScreen.camera("1").get("talking").getAsBoolean());
        assertFalse(VideoScreen.camera("1").get("talking").getAsBoolean());
    }

    @Test
    public void camerasAreAddedAndRemovedInTheScreenAndFavourited() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 02", "Gate Camera 01", "Gate Camera 03");

        // the selected camera becomes a favourite
        VideoScreen.tap(video, R.id.video_title_collect_btn);
        // Gate Camera 02 was opened first and holds the selected window, so its id "2" is the one
        // favourited.
        assertTrue(BaseData.isFavourite("2"));

        // the third window is dragged out: its camera stops
        VideoScreen.dragOut(video, VideoScreen.windows(video).get(2));
        assertEquals(2, VideoScreen.windows(video).size());
        // Dragging the window out leaves two windows, and camera "3" no longer has a player.
        assertNull(ShadowOSVPlayer.showing("3", 0));

        // a camera added from the resource picker gets a window of its own
        VideoScreen.pickMore(video, "Lobby Camera 05");
        // After picking one more camera there are three windows. Camera "2" is still showing,
        // which shows that the existing windows kept playing.
        assertEquals(3, VideoScreen.windows(video).size());
        assertNotNull(ShadowOSVPlayer.showing("5", 0));
        assertNotNull(ShadowOSVPlayer.showing("2", 0));
    }

    @Test
    public void aWindowDraggedOntoAnEarlierOneKeepsItsNewPlaceInPlayback() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01", "Gate Camera 02", "Gate Camera 03");

        // the third window is dragged onto the first: the two change places
        VideoScreen.dragOnto(video, VideoScreen.windows(video).get(2), VideoScreen.windows(video).get(0));
        // After the drag, the first window selects as Gate Camera 03, so the two windows have
        // swapped places.
        assertEquals("Gate Camera 03", VideoScreen.select(video, VideoScreen.windows(video).get(0)));

        // playback plays each camera in the window it was put in
        VideoScreen.tap(video, R.id.video_tool_switch);
        assertEquals("Gate Camera 03", VideoScreen.select(video, VideoScreen.windows(video).get(0)));
        assertEquals("Gate Camera 01", VideoScreen.select(video, VideoScreen.windows(video).get(2)));
    }

    @Test
    public void aDoorsWindowPlaysItsCameraShowsTheDoorsStateAndControlsTheDoor() throws Exception {
        VideoActivity video = VideoScreen.open("Lobby Door 02");
        // The state text is built as the Closed string, a comma and space, then the lock string,
        // for example "Closed, Locked".
        String closed = video.getString(R.string.os_hcm_Closed) + ", ";

        // the door's linked camera plays in its window; under it, the door's state and controls
        assertTrue(VideoScreen.frames(VideoScreen.windows(video).get(0)) > 0);
        // The door's window plays camera "5", which is the door's linked camera.
        assertNotNull(ShadowOSVPlayer.showing("5", 0));
        View below = video.findViewById(R.id.video_portrait_door_root);
        assertTrue(LoggedIn.texts(below).contains(closed + video.getString(R.string.os_hcm_Locked)));

        // full screen: the window's own door panel; keep open reaches the door and the state follows
        VideoScreen.tap(video, PlayFunction.FULL_SCREEN);
        // Full screen is followed by a turn of the screen, and after that the door controls move
        // into the window's own panel.
        VideoScreen.turn(video);
        View panel = VideoScreen.windows(video).get(0).findViewById(R.id.video_landscape_door_root);
        assertTrue(panel.isShown());
        assertFalse(below.isShown());
        panel.findViewById(R.id.video_door_action_keepopen_image).performClick();
        VideoScreen.settle();
        // Keep open is confirmed in the door's record: policyIn becomes 2 and lock becomes 1.
        assertEquals(2, VideoScreen.record("Lobby Door 02").get("policyIn").getAsInt());
        assertEquals(1, VideoScreen.record("Lobby Door 02").get("lock").getAsInt());
        // After 6 simulated seconds and a settle, the panel's text reads Unlocked and keep open
        // stays selected. Video also keeps playing.
        VideoScreen.pass(Duration.ofSeconds(6));
        VideoScreen.settle();
        assertTrue(LoggedIn.texts(panel).contains(closed + video.getString(R.string.os_hcm_Unlocked)));
        assertTrue(panel.findViewById(R.id.video_door_action_keepopen_image).isSelected());
        assertTrue(VideoScreen.frames(VideoScreen.windows(video).get(0)) > 0);
    }

    @Test
    public void aLockedDoorsControlsMarkLockAndNotUnlock() throws Exception {
        VideoActivity video = VideoScreen.open("Lobby Door 02");

        View below = video.findViewById(R.id.video_portrait_door_root);
        // On a locked door, the lock control is selected and the unlock control is not, in the
        // portrait panel as well as in full screen.
        assertTrue(below.findViewById(R.id.video_door_action_lock_image).isSelected());
        assertFalse(below.findViewById(R.id.video_door_action_unlock_text).isSelected());

        // the same in the window's own door panel in full screen
        VideoScreen.tap(video, PlayFunction.FULL_SCREEN);
        VideoScreen.turn(video);
        View panel = VideoScreen.windows(video).get(0).findViewById(R.id.video_landscape_door_root);
        assertTrue(panel.findViewById(R.id.video_door_action_lock_image).isSelected());
        assertFalse(panel.findViewById(R.id.video_door_action_unlock_text).isSelected());
    }

    @Test
    public void anUnlockedBarrierShowsOpenWithTheUnlockedIcon() throws Exception {
        // The data is changed before the screen opens. The first door of the first site's second
        // area gets deviceType 1 and lock 1.
        VideoActivity video = VideoScreen.open(data -> {
            JsonObject door = data.getAsJsonArray("sites").get(0).getAsJsonObject().getAsJsonArray("areas").get(1)
                    .getAsJsonObject().getAsJsonArray("doors").get(0).getAsJsonObject();
            door.addProperty("deviceType", 1);
            door.addProperty("lock", 1);
        }, "Lobby Door 02");
        // sameAs compares pixels, so the state icon must be the same image as the door_unlock_n
        // resource, not just any drawable.
        Bitmap unlocked = ((BitmapDrawable) video.getDrawable(R.mipmap.door_unlock_n)).getBitmap();
        assertTrue(stateIcon(video.findViewById(R.id.video_portrait_door_root), R.id.door_in_container).sameAs(unlocked));

        // the window's own panel in full screen: the state text and both directions' icons
        VideoScreen.tap(video, PlayFunction.FULL_SCREEN);
        VideoScreen.turn(video);
        View panel = VideoScreen.windows(video).get(0).findViewById(R.id.video_landscape_door_root);
        // In full screen, the barrier's status text reads Open, and both the in and out containers
        // show the unlocked icon.
        assertEquals(video.getString(R.string.os_hcm_Open),
                ((TextView) panel.findViewById(R.id.door_barrier_status_view)).getText().toString());
        assertTrue(stateIcon(panel, R.id.door_in_container).sameAs(unlocked));
        assertTrue(stateIcon(panel, R.id.door_out_container).sameAs(unlocked));
    }

    /**
     * Returns the bitmap of the door_action_state image inside the given direction container. It
     * fails with a ClassCastException if that drawable is not a BitmapDrawable.
     */
    private static Bitmap stateIcon(View door, int controller) {
        ImageView state = door.findViewById(controller).findViewById(R.id.door_action_state);
        return ((BitmapDrawable) state.getDrawable()).getBitmap();
    }

    @Test
    public void theScreenOpensTheMessageListAndTheMapOnItsCameraAndShowsDoorAndRadarWindows() throws Exception {
        VideoActivity video = VideoScreen.open("Lobby Camera 05");

        VideoScreen.tap(video, R.id.video_media_msglist_image);
        // The message list button starts MessageListActivity from the video screen.
        assertTrue(PortalTestSupport.next(video) instanceof MessageListActivity);

        // the map opens on the window's camera: it tells the map page which resource to show
        VideoScreen.tap(video, PlayFunction.MAP);
        Activity map = PortalTestSupport.next(video);
        assertTrue(map instanceof MapActivity);
        WebView page = map.findViewById(R.id.map_webview);
        ((MapJSInterface) Shadows.shadowOf(page).getJavascriptInterface("mobileinterface")).onGetResource();
        VideoScreen.settle();
        assertEquals("javascript:webinterface.signalResource({\"type\":0,\"id\":5})",
                Shadows.shadowOf(page).getLastEvaluatedJavascript());

        // a door and a radar without linked cameras show what they are in their windows
        video = VideoScreen.open("Gate Door 01", "Parking Radar 01");
        // The door and radar have no linked camera, so every window shows the empty-resource
        // layout instead of video.
        for (SubWindow window : VideoScreen.windows(video)) {
            assertTrue(window.findViewById(R.id.play_window_resource_empty_layout).isShown());
        }
    }

    @Test
    public void camerasPickedAfterOneWasLeftOutEachPlayInAWindowOfTheirOwn() throws Exception {
        VideoActivity video = VideoScreen.open("Gate Camera 01", "Gate Camera 02", "Lobby Camera 04");

        // the picker gives back the two that play, then two more: four cameras, each in a window
        SelectionManager.getInstance().deselect(SelectionManager.getInstance().getSelected().get(2));
        // Picking with no new names returns the two that play. Adding two more then gives four
        // windows, and each must draw frames.
        VideoScreen.pickMore(video);
        VideoScreen.pickMore(video, "Lobby Camera 05", "Lobby Camera 06");
        List<SubWindow> windows = VideoScreen.windows(video);
        assertEquals(4, windows.size());
        for (SubWindow window : windows) {
            assertTrue(VideoScreen.frames(window) > 0);
        }
    }
}
