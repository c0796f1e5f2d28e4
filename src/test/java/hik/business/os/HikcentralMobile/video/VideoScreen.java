/*
 * Runs the video screen for Robolectric tests. It logs in on StandInServer's data, finds cameras
 * by walking the area tree, and builds VideoActivity from the intent that the previous screen
 * started. The screen's ActivityController is held in one static field, so leave, turn and
 * pickMore all act on the screen that show last built, and one of open, play or openPlayback must
 * run first. Gestures are MotionEvents dispatched to views, with the main looper idled after each
 * one. Readings come from ShadowOSVPlayer, ShadowSurfaceView frame counts, and TimeBar's private
 * fields read by reflection.
 */
package hik.business.os.HikcentralMobile.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.logicalresource.view.LogicalResourceActivity;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.business.os.HikcentralMobile.video.view.component.SubWindow;
import hik.business.os.HikcentralMobile.video.view.component.Toolbar;
import hik.common.os.hikcentral.widget.calendar.CalendarDay;
import hik.common.os.hikcentral.widget.calendar.CalendarView;
import hik.common.os.hikcentral.widget.calendar.MonthItem;
import hik.common.os.hikcentral.widget.timebar.TimeBar;
import hik.common.hi.core.function.media.item.MediaItem;
import hik.common.hi.core.function.media.manager.MediaManager;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaService;
import hik.common.os.hcmbasebusiness.domain.OSBLogicalResourceService;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Consumer;

import standin.ShadowOSVPlayer;
import standin.ShadowSurfaceView;
import standin.StandInServer;

/**
 * Logs in on the stand-in server and opens the video screen with the chosen cameras, as the
 * resource tab's "play the selection" does (LogicalResourcePresenter.playSelected: the checked
 * resources go to SelectionManager, LiveParams into the shared store under "play_param", then
 * VideoActivity); plus finding the windows and tapping the screen's functions.
 */
public final class VideoScreen {

    /**
     * show sets this and leave clears it; pickMore and turn dereference it, so they need a screen
     * that is showing.
     */
    private static ActivityController<VideoActivity> screen;

    /**
     * A holder of static helpers only; it is never instantiated.
     */
    private VideoScreen() {
    }

    /**
     * The phone of the video tests shows the date and time of day and is in the time zone of the
     * cameras' site (UTC+8, no daylight saving), as the app's time arithmetic assumes; the zone
     * the tests found is put back after.
     */
    public static TestRule phoneInSiteZone() {
        // A TestRule as a lambda taking the Statement and Description and returning the wrapping
        // Statement.
        return (statement, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                TimeZone before = TimeZone.getDefault();
                // Asia/Shanghai is UTC+8 with no daylight saving, so each day starts exactly 24 h
                // after the previous one.
                TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
                // the phone's clock shows the date and time of day
                SystemClock.setCurrentTimeMillis(new Date().getTime());
                try {
                    statement.evaluate();
                } finally {
                    // The screen is torn down before the zone is restored, so its teardown still
                    // runs in the zone it ran in.
                    leave();
                    TimeZone.setDefault(before);
                }
            }
        };
    }

    /**
     * @return the video screen playing the named cameras (searched in the user's area and the
     * areas below it), chosen in the resource tab's multiple choice and played by its button,
     * after the players had a moment to start
     */
    public static VideoActivity open(String... cameraNames) throws Exception {
        // A consumer that does nothing leaves the server data as it is.
        return open(data -> { }, cameraNames);
    }

    /** As {@link #open(String...)}, on the stand-in's data as {@code server} changes it before the login. */
    public static VideoActivity open(Consumer<JsonObject> server, String... cameraNames) throws Exception {
        // The login comes first, because play needs the main page and the logged-in user's root
        // area.
        return play(login(server), cameraNames);
    }

    /** As {@link #open(String...)}, from the main page of a login the test has made. */
    public static VideoActivity play(MainActivity main, String... cameraNames) throws Exception {
        // the resource tab's multiple choice: the cameras are checked and its button plays them
        main.findViewById(R.id.title_multi_select_image).performClick();
        // PortalTestSupport.next yields the multi-select screen that the click started.
        Activity select = PortalTestSupport.next(main);
        List<Resource> chosen = new ArrayList<>();
        // Every name is resolved before the selection is touched, so a missing camera fails
        // without any change to the selection.
        for (String name : cameraNames) {
            Resource camera = camera(OSBServer.getLoginUser().getRootArea(), name);
            if (camera == null) {
                throw new AssertionError("no camera " + name);
            }
            chosen.add(camera);
        }
        // SelectionManager is a shared singleton; clearing it first keeps earlier picks from
        // adding windows.
        SelectionManager.getInstance().clearAll();
        for (Resource resource : chosen) {
            SelectionManager.getInstance().select(resource);
        }
        // The play button plays whatever SelectionManager holds, so the order of selection sets
        // the order of the windows.
        select.findViewById(R.id.logical_resource_play_text).performClick();
        VideoActivity video = show(select);
        // Returning only after every window shows frames or a message keeps tests from reading
        // windows that are half started.
        waitForWindows(video);
        return video;
    }

    /**
     * Opens the video screen on the camera's playback around an event, as the investigation
     * screens do (MatchDetailPresenterImpl: PlaybackTimeParams under "play_param").
     */
    static VideoActivity openPlayback(String cameraName, XCTime event) throws Exception {
        MainActivity main = login(data -> { });
        PlayParamsHolder.RecordItem item = new PlayParamsHolder.RecordItem();
        // The camera is looked up from the root area downward, just as play does.
        item.setRecord(camera(OSBServer.getLoginUser().getRootArea(), cameraName));
        PlayParamsHolder.PlaybackTimeParams params = new PlayParamsHolder.PlaybackTimeParams();
        params.setRecords(new ArrayList<>(List.of(item)));
        // The start is converted to local time by DateUtils.toLocalTime, while the end keeps the
        // event's own stamp and offset.
        params.setStartMillis(DateUtils.toLocalTime(event).timeStamp);
        params.setEndTime(new XCTime(event.timeStamp, event.timeOffset));
        SharedDataStore.getInstance().put("play_param", params);
        // This only queues the intent; show then takes it from the main page's shadow.
        main.startActivity(new Intent(main, VideoActivity.class));
        return show(main);
    }

    /** The phone as the video tests have it, and the main page after a login on the stand-in. */
    private static MainActivity login(Consumer<JsonObject> server) throws Exception {
        // Any previous screen is destroyed before PortalTestSupport.reset so that it cannot act on
        // the new state.
        leave();
        PortalTestSupport.reset();
        // The test's changes go into the data before the login, so the login already sees them.
        server.accept(StandInServer.get().data());
        // a new process: the app is looked up again (its screen size may differ)
        ReflectionHelpers.setStaticField(ApplicationHolder.class, "application", null);
        // the phone's storage is mounted and has room for pictures and recordings
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1,048,576 blocks in total with half of them free and available, which is ample room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // and plays its sounds (the capture's shutter), each half a second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        return LoggedIn.mainOnCurrentServer("admin", "Abc12345");
    }

    /** The screen the user is on starts the video screen, which shows. */
    private static VideoActivity show(Activity from) {
        // getNextStartedActivity takes the pending intent, and setup runs create, start and resume
        // and makes the activity visible.
        screen = Robolectric.buildActivity(VideoActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        return screen.get();
    }

    /**
     * From the screen's add button, the resource picker (LogicalResourceActivity) adds the named
     * cameras to the selection and plays it, which brings the video screen back with a new intent.
     */
    static void pickMore(VideoActivity video, String... cameraNames) throws Exception {
        // The add button starts the picker for a result, which is why the next line reads it with
        // getNextStartedActivityForResult.
        tap(video, R.id.video_title_add_btn);
        Intent picker = shadowOf(video).getNextStartedActivityForResult().intent;
        if (!picker.getComponent().getClassName().equals(LogicalResourceActivity.class.getName())) {
            throw new AssertionError("the add button opened " + picker);
        }
        Activity shown = Robolectric.buildActivity(LogicalResourceActivity.class, picker).setup().get();
        for (String name : cameraNames) {
            // The selection is not cleared here, so the new cameras are added to those already
            // chosen.
            SelectionManager.getInstance().select(camera(OSBServer.getLoginUser().getRootArea(), name));
        }
        shown.findViewById(R.id.logical_resource_play_text).performClick();
        // newIntent hands the picker's intent to the existing VideoActivity, so the caller's video
        // reference stays the live screen.
        screen.newIntent(shadowOf(shown).getNextStartedActivity());
        waitForWindows(video);
    }

    /**
     * A depth-first search: first the area's own resources, then each child area, returning the
     * first resource whose server-record name matches, or null. Only the first 64 entries of each
     * list are read.
     */
    private static Resource camera(OSBAreaEntity area, String name) {
        XCError error = new XCError();
        // Names come from StandInServer's record of each entity rather than from the entity
        // itself.
        for (IOSBLogicalResourceEntity entity : OSBLogicalResourceService.requestLogicalResourceList(1, 64, area,
                null, error).getLogicalResourceList()) {
            // by the server's record: not every resource's own stand-in may be in place
            if (name.equals(StandInServer.get().record(entity).get("name").getAsString())) {
                return (Resource) entity;
            }
        }
        for (OSBAreaEntity child : OSBAreaService.requestAreaList(1, 64, area, error).getAreaList()) {
            // A child equal to the area itself is skipped, which prevents endless recursion.
            Resource found = child == area ? null : camera(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user leaves the video screen, which lets go of the app's shared observers. */
    public static void leave() {
        // The destroyed check lets leave run twice, from login and then from the rule, without a
        // second teardown.
        if (screen != null && !screen.get().isDestroyed()) {
            screen.get().finish();
            screen.pause().stop().destroy();
        }
        // The field is cleared whether or not there was anything to destroy.
        screen = null;
    }

    /** The phone is turned as the screen asked (full screen turns it to landscape). */
    static void turn(Activity video) throws InterruptedException {
        // Any requested orientation other than landscape is treated as portrait; the "+" adds the
        // qualifier on top of the current ones.
        RuntimeEnvironment.setQualifiers(video.getRequestedOrientation()
                == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
        // This passes the new configuration to the same controller, so the screen reacts as it
        // would to a real rotation.
        screen.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        settle();
    }

    /** Waits until each window that shows plays or tells why it does not. */
    static void waitForWindows(Activity video) throws InterruptedException {
        // A window counts as ready once it has drawn a frame or shows text; with no visible
        // windows the wait ends at once.
        PortalTestSupport.waitUntil(() -> windows(video).stream()
                .allMatch(window -> frames(window) > 0 || !message(window).isEmpty()));
    }

    /** Lets the players' background work run and the main looper catch up. */
    static void settle() throws InterruptedException {
        PortalTestSupport.settle(300);
    }

    /** Runs the main looper's clock on, as that much time passes. */
    static void pass(Duration duration) {
        // idleFor moves the looper clock forward and runs the delayed messages that fall due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** @return the play windows that show, in window order */
    static List<SubWindow> windows(Activity video) {
        List<SubWindow> windows = new ArrayList<>();
        ViewGroup group = video.findViewById(R.id.video_media_windowgroup);
        // Hidden children are skipped, so only the windows a user could see are returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            SubWindow window = (SubWindow) group.getChildAt(i);
            if (window.getVisibility() == View.VISIBLE) {
                windows.add(window);
            }
        }
        // Sorting by window serial gives window order even when child order differs, for example
        // after a swap.
        windows.sort((a, b) -> a.getWindowSerial() - b.getWindowSerial());
        return windows;
    }

    /** @return the frames the renderer drew in the window */
    static int frames(SubWindow window) {
        // The wrap's first child is taken to be the SurfaceView, and its holder must be
        // ShadowSurfaceView's DisplayHolder for the cast to succeed.
        SurfaceView surface = (SurfaceView) ((ViewGroup) window.findViewById(R.id.play_window_surface_wrap)).getChildAt(0);
        return ((ShadowSurfaceView.DisplayHolder) surface.getHolder()).getFrames();
    }

    /** @return the messages the window shows over its picture ("" when none) */
    static String message(SubWindow window) {
        // An empty text list joins to "", which waitForWindows reads as no message.
        return String.join(" ", LoggedIn.texts(window));
    }

    /** @return the one picture (type 0) or recording (type 1) the media manager lists */
    static MediaItem savedMedia(int type) {
        // The media is reloaded first, so files saved since the last load are listed.
        MediaManager.getInstance().reloadFrames();
        List<MediaItem> found = new ArrayList<>();
        // The index groups items by day; every day is searched, because only the type matters.
        for (List<MediaItem> day : MediaManager.getInstance().getFrameIndex().values()) {
            for (MediaItem item : day) {
                if (item.getType() == type) {
                    found.add(item);
                }
            }
        }
        // Zero or several matches both fail, and the message lists the sources found.
        if (found.size() != 1) {
            throw new AssertionError("the media manager lists " + found.size() + " of type " + type + ": " + found.stream().map(MediaItem::getSource).collect(java.util.stream.Collectors.toList()));
        }
        return found.get(0);
    }

    /** @return the stand-in server's record of the named resource (a door's lock and policy ...) */
    static JsonObject record(String name) {
        return StandInServer.get().record(camera(OSBServer.getLoginUser().getRootArea(), name));
    }

    /** @return what the stand-in server knows of the camera's device (its PTZ state ...) */
    static JsonObject camera(String id) {
        // This walks video, then cameras, then the id in the server data; a missing key gives
        // null.
        return StandInServer.get().data().getAsJsonObject("video").getAsJsonObject("cameras").getAsJsonObject(id);
    }

    /** A finger goes down on, moves over or lifts from the view at (x, y) in the view. */
    static void touch(View view, int action, float x, float y) {
        // Down and event times are both 0, and the event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling the looper after each event runs the work the view posted for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger holds the window and drags it up off the window group, which removes it. */
    static void dragOut(Activity video, SubWindow window) throws InterruptedException {
        View group = video.findViewById(R.id.video_media_windowgroup);
        // The window's centre in group coordinates, since getLeft and getTop are relative to the
        // group.
        float x = window.getLeft() + window.getWidth() / 2f;
        float y = window.getTop() + window.getHeight() / 2f;
        touch(group, MotionEvent.ACTION_DOWN, x, y);
        // Pausing 250 ms after the down turns the touch into a hold before the finger moves.
        pass(Duration.ofMillis(250));
        for (int step = 1; step <= 4; step++) {
            // Four steps bring y down by (y+h)/4 each and end at -h; with y=300 and h=400 the
            // finger moves to 125, -50, -225, -400.
            touch(group, MotionEvent.ACTION_MOVE, x, y - (y + window.getHeight()) * step / 4);
        }
        // The lift is at the final move's point, a full window height above the group.
        touch(group, MotionEvent.ACTION_UP, x, -window.getHeight());
        pass(Duration.ofMillis(500));
        settle();
    }

    /** A finger holds the window and drags it onto the target window, which swaps the two. */
    static void dragOnto(Activity video, SubWindow window, SubWindow target) throws InterruptedException {
        View group = video.findViewById(R.id.video_media_windowgroup);
        float x = window.getLeft() + window.getWidth() / 2f;
        float y = window.getTop() + window.getHeight() / 2f;
        // the group finds the target by its place in the activity's window, under the title bar
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float toX = at[0] + target.getWidth() / 2f;
        // With at[1]=700, h=400, a 50 px status bar and a 100 px title bar, the target's centre is
        // 700+200-150 = 750.
        float toY = at[1] + target.getHeight() / 2f - ScreenUtils2.getStatusBarHeight()
                - video.getResources().getDimensionPixelOffset(R.dimen.os_hcm_title_bar_height);
        touch(group, MotionEvent.ACTION_DOWN, x, y);
        pass(Duration.ofMillis(250));
        for (int step = 1; step <= 4; step++) {
            // Each of four steps covers a quarter of the way from the window's centre to the
            // target's centre.
            touch(group, MotionEvent.ACTION_MOVE, x + (toX - x) * step / 4, y + (toY - y) * step / 4);
        }
        touch(group, MotionEvent.ACTION_UP, toX, toY);
        pass(Duration.ofMillis(500));
        settle();
    }

    /** A finger taps the window, which selects it; @return the name the title then shows */
    static String select(Activity video, SubWindow window) throws InterruptedException {
        View group = video.findViewById(R.id.video_media_windowgroup);
        float x = window.getLeft() + window.getWidth() / 2f;
        float y = window.getTop() + window.getHeight() / 2f;
        // A down and an up at the same point with no pause between them make a tap, not a hold.
        touch(group, MotionEvent.ACTION_DOWN, x, y);
        touch(group, MotionEvent.ACTION_UP, x, y);
        pass(Duration.ofMillis(400));
        settle();
        // The first text under the title root is taken to be the name shown.
        return LoggedIn.texts(video.findViewById(R.id.video_title_root)).get(0);
    }

    /** Two fingers go down around the view's middle and spread apart by {@code spread} pixels. */
    static void pinch(View view, float spread) {
        // Pointer ids 0 and 1 start 20 px apart, side by side at the view's centre.
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = view.getWidth() / 2f + (i == 0 ? -10 : 10);
            at[i].y = view.getHeight() / 2f;
        }
        // With a count of 1, only the first pointer goes down.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, pointers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The pointer index 1 is shifted into the action bits so that the second finger goes down
        // too.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, pointers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // Each finger moves half of the spread; a spread of 100 widens the gap from 20 px to 120
        // px.
        at[0].x -= spread / 2;
        at[1].x += spread / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, pointers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- playback

    /** Switches the screen to playback; @return the player of the camera's playback once it plays */
    static ShadowOSVPlayer playback(Activity video, String cameraId) throws InterruptedException {
        tap(video, R.id.video_tool_switch);
        // The bar must have a width, because timeBar draws it into a bitmap, and createBitmap
        // rejects a width of 0.
        PortalTestSupport.waitUntil(() -> ShadowOSVPlayer.showing(cameraId, 1) != null
                && video.findViewById(R.id.playback_timebar).getWidth() > 0);
        settle();
        return ShadowOSVPlayer.showing(cameraId, 1);
    }

    /** @return the start of the day {@code daysAgo} days back, on the phone's clock and zone */
    static long dayStart(int daysAgo) {
        // Calendar.getInstance uses the default zone, which the rule sets to UTC+8.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(ShadowSystem.currentTimeMillis());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Days are subtracted after zeroing the time; Calendar carries across months, so one day
        // back from the 1st gives the previous month's last day.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return day.getTimeInMillis();
    }

    /** @return the playback time bar, drawn as the screen draws it */
    static TimeBar timeBar(Activity video) {
        TimeBar bar = video.findViewById(R.id.playback_timebar);
        // Drawing into a throwaway bitmap makes the bar compute the segments and tags that the
        // other helpers read.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        return bar;
    }

    /** @return begin and end (millis) of each record segment the time bar draws, in order */
    static long[] segments(TimeBar bar) {
        // Reads TimeBar's private segments by reflection; one segment from 00:00 to 00:10 yields
        // {start, start+600000}.
        List<?> segments = ReflectionHelpers.getField(bar, "segments");
        long[] times = new long[segments.size() * 2];
        for (int i = 0; i < segments.size(); i++) {
            times[2 * i] = ReflectionHelpers.callInstanceMethod(segments.get(i), "getStartMillis");
            times[2 * i + 1] = ReflectionHelpers.callInstanceMethod(segments.get(i), "getEndMillis");
        }
        return times;
    }

    /** @return the time under the time bar's middle line */
    static long barTime(TimeBar bar) {
        // The private middleTime is a Calendar; its millis are the time under the centre line.
        return ((Calendar) ReflectionHelpers.getField(bar, "middleTime")).getTimeInMillis();
    }

    /** A finger drags the time bar sideways by {@code dx} pixels, from near its left end. */
    static void drag(TimeBar bar, float dx) throws InterruptedException {
        // The finger starts on the side opposite the drag, so dx=-300 on a 1000 px bar goes from
        // 990 to 690.
        float x = dx < 0 ? bar.getWidth() - 10 : 10;
        float y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, x, y);
        // Four moves of dx/4 each, so the bar scrolls smoothly rather than jumping.
        for (int step = 1; step <= 4; step++) {
            touch(bar, MotionEvent.ACTION_MOVE, x + dx * step / 4, y);
        }
        touch(bar, MotionEvent.ACTION_UP, x + dx, y);
        settle();
    }

    /** Taps the view at (x, its middle). */
    static void tap(Activity video, View view, float x) throws InterruptedException {
        // Both the down and the up fall at x and the view's vertical middle.
        touch(view, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, x, view.getHeight() / 2f);
        settle();
    }

    /** @return the days of the month of {@code day} that the playback calendar marks as recorded */
    static List<Integer> recordDays(Activity video, long day) {
        // Letting 200 ms of looper time run gives the calendar time to fill in its marks.
        pass(Duration.ofMillis(200));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        List<Integer> days = new ArrayList<>();
        for (MonthItem month : calendar(video).getItems()) {
            // Year and month labels are strings; the month label is 1-based while Calendar.MONTH
            // counts from 0, hence the +1.
            if (Integer.parseInt(month.getLabel().getYear()) == calendar.get(Calendar.YEAR)
                    && Integer.parseInt(month.getLabel().getMonth()) == calendar.get(Calendar.MONTH) + 1) {
                for (CalendarDay recorded : month.getDays()) {
                    // The calendar marks a day as recorded by showing it selected.
                    if (recorded.isSelected()) {
                        days.add(recorded.getDay());
                    }
                }
            }
        }
        return days;
    }

    /** In the open playback calendar, taps the day and OK. */
    static void chooseDay(Activity video, long day) throws InterruptedException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        // The header's format is the year, two spaces, and the full English month name.
        String title = calendar.get(Calendar.YEAR) + "  "
                + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
        View month = LoggedIn.find(calendar(video), title);
        // The day cells sit under the header's parent, matched by the day number's text.
        LoggedIn.tap((View) month.getParent(), String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        LoggedIn.tap(video, "OK");
        settle();
    }

    private static CalendarView calendar(Activity video) {
        return video.findViewById(R.id.calendar_calendarview);
    }

    /** @return the names of the tags the time bar shows, in its order */
    static List<String> tagNames(TimeBar bar) {
        List<String> names = new ArrayList<>();
        // Each tag in TimeBar's private list is an OSVTagEntity.
        for (Object tag : (List<?>) ReflectionHelpers.getField(bar, "tags")) {
            names.add(((OSVTagEntity) tag).getName());
        }
        return names;
    }

    /** @return the names of the camera's tags on the stand-in server, in the order it keeps them */
    static List<String> serverTags(String cameraId) {
        List<String> names = new ArrayList<>();
        JsonObject video = StandInServer.get().data().getAsJsonObject("video");
        // Follows the path video, then tags, then the camera's id: an array of objects with a
        // name.
        for (JsonElement tag : video.getAsJsonObject("tags").getAsJsonArray(cameraId)) {
            names.add(tag.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** Taps the marker of the time bar's tag. */
    static void tapTag(TimeBar bar, int index) throws InterruptedException {
        // The bar is redrawn first so that getTagX gives the marker's current place; the tap lands
        // 5 px right of it and 5 px down.
        timeBar((Activity) bar.getContext());
        touch(bar, MotionEvent.ACTION_DOWN, bar.getTagX(index) + 5, 5);
        touch(bar, MotionEvent.ACTION_UP, bar.getTagX(index) + 5, 5);
        settle();
    }

    /** @return what the latest dialog shows, once it is up (and its keyboard) */
    static View dialog() {
        // 500 ms lets the dialog and its keyboard finish showing before the view is read.
        pass(Duration.ofMillis(500));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** @return what the latest popup shows */
    static View popup() {
        // The latest popup across the whole application, not only this screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the function's button in the screen's tool bars. */
    static Toolbar.ActionImageButton function(Activity video, PlayFunction function) {
        // Searches toolbar1 and then toolbar2, skipping a bar the layout lacks; the first button
        // found wins.
        for (int id : new int[]{R.id.toolbar1, R.id.toolbar2}) {
            Toolbar toolbar = video.findViewById(id);
            Toolbar.ActionImageButton button = toolbar == null ? null : toolbar.findActionButton(function);
            if (button != null) {
                return button;
            }
        }
        // A function missing from both bars ends the test here.
        throw new AssertionError("no " + function + " in the tool bars");
    }

    /**
     * Clicks the function's button directly, with no touch events, then settles.
     */
    static void tap(Activity video, PlayFunction function) throws InterruptedException {
        function(video, function).performClick();
        settle();
    }

    /**
     * Clicks the view with this id; an id that is not on the screen gives a null here.
     */
    static void tap(Activity video, int id) throws InterruptedException {
        video.findViewById(id).performClick();
        settle();
    }
}
