/*
 * Drives the map screen under Robolectric. Each test logs in over HTTP against a StandInWebServer
 * and walks the resource tab to a row. It opens that row's map from the row's menu, then plays the
 * page's part by calling the MapJSInterface registered as "mobileinterface" directly. It checks
 * the "javascript:" scripts the app evaluates on the WebView in reply. The fields web and page are
 * shared state: openMap sets them and stopWeb tears them down after each test, so openMap must
 * come before signals or answer.
 */
package hik.business.os.HikcentralMobile.map;

import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.map.business.MapJSInterface;
import hik.business.os.HikcentralMobile.map.view.ElevatorDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.ThirdPartyDetailDialogFragment;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.business.os.alarmlog.alarm.AlarmListActivity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.ShadowWebView;
import standin.StandInServer;
import standin.StandInWebServer;

/**
 * The map of a resource: the server's map page, which gets what it asks for through the bridge
 * the app registers, and whose calls open the app's own dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * Null until openMap runs; stopped after every test, and also by a second openMap in the same
     * test before a new one starts.
     */
    private StandInWebServer web;
    /**
     * The map screen's WebView from the latest openMap; signals and answer read its ShadowWebView
     * recordings, so they fail if called before openMap.
     */
    private WebView page;

    /**
     * Runs after every test, including one that failed before openMap set web, hence the null
     * check.
     */
    @After
    public void stopWeb() {
        if (web != null) {
            web.stop();
        }
    }

    /** @return the scripts the app has the page run from now on, as they come */
    private List<String> signals() {
        // The shadow hands back its live list, so clearing it drops earlier scripts while later
        // ones still append to the same object the caller holds.
        List<String> scripts = ((ShadowWebView) Shadow.extract(page)).scripts();
        scripts.clear();
        return scripts;
    }

    /** The page makes a call; @return the signals the app answers it with */
    private List<String> answer(Runnable call) {
        // Clearing before the call means the returned list holds only the scripts this call
        // caused.
        List<String> signals = signals();
        call.run();
        // Bridge methods may post their reply to the main thread; idling runs it so the list is
        // complete on return. For example, onGetLanguage yields two scripts, the language and the
        // screen type.
        shadowOf(Looper.getMainLooper()).idle();
        return signals;
    }

    static View shows(Activity activity, String text) throws Exception {
        // Waits for a view with this text in the activity's window and fails with the text as
        // message; the view is looked up again below because the wait keeps no result.
        assertTrue(text, PortalTestSupport.waitUntil(() -> LoggedIn.find(activity.getWindow().getDecorView(), text) != null));
        return LoggedIn.find(activity.getWindow().getDecorView(), text);
    }

    static View dialog(Activity activity, String tag) throws Exception {
        // Waits for the fragment with the tag, then takes its dialog's decor view; the fragment
        // must be a DialogFragment whose dialog already exists.
        assertTrue(tag, PortalTestSupport.waitUntil(() -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag) != null));
        return ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().getWindow().getDecorView();
    }

    /**
     * Two taps 100 ms apart at (5, 5), each a down and an up 20 ms later, timed on the uptime
     * clock that touch events use; idling afterwards lets a started activity be recorded.
     */
    static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        for (long at : new long[]{now, now + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in on the platform whose web pages the stand-in serves and opens the map of the Lobby's
     * camera 05 from its menu on the resource tab; @return the map screen, its page in {@link #page}
     */
    private Activity openMap() throws Exception {
        return openMap("Area", "Lobby", "Lobby Camera 05");
    }

    /**
     * As {@link #openMap()}, for the resource reached on the resource tab by tapping {@code taps}
     * in turn
     */
    private Activity openMap(String... taps) throws Exception {
        // mapOfACameraAndOfADoor opens two maps in one test, so the first web server is stopped
        // and shared test state reset before a fresh server.
        stopWeb();
        PortalTestSupport.reset();
        web = new StandInWebServer();
        StandInServer.get().data().addProperty("port", web.port());
        StandInServer.get().data().addProperty("https", false);
        MainActivity main = LoggedIn.mainOverHttp(web.port());
        // Waiting for this first row makes sure the resource tab has loaded before any tap.
        shows(main, "Gate Camera 01");
        // Every name but the last is tapped, and the next must appear first; for Area, Lobby,
        // Lobby Camera 05 it taps Area and Lobby. With one name the loop does nothing.
        for (int i = 0; i < taps.length - 1; i++) {
            LoggedIn.tap(main, taps[i]);
            shows(main, taps[i + 1]);
        }
        View row = shows(main, taps[taps.length - 1]);
        // The found view is the name's text, so parents are climbed until one contains the row's
        // menu image.
        while (row.findViewById(R.id.logical_resource_menu_image) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.logical_resource_menu_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row menu opens as a dialog; its map item starts the map activity, which next
        // returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_map_item_image).performClick();
        Activity map = next(main);
        page = map.findViewById(R.id.map_webview);
        // Waits until the WebView has loaded a URL, after which its JavaScript interface can be
        // fetched.
        assertTrue(PortalTestSupport.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null));
        return map;
    }

    @Test
    public void mapOfAResource() throws Exception {
        Activity map = openMap();
        // the server's map page, and what it asks for
        assertEquals("http://127.0.0.1:" + web.port() + "/#/mobile/map", shadowOf(page).getLastLoadedUrl());
        // The page's script would call this bridge; the test calls its methods itself.
        MapJSInterface bridge = (MapJSInterface) shadowOf(page).getJavascriptInterface("mobileinterface");
        assertEquals(Arrays.asList("javascript:webinterface.signalLanguage({\"language\":\"en\"})",
                "javascript:webinterface.signalScreenType({\"isNotchScreen\":false})"), answer(bridge::onGetLanguage));
        // Only the prefix is checked because the licence JSON carries more fields after
        // PlaybackSupport.
        assertTrue(answer(bridge::onGetLicense).get(0).startsWith("javascript:webinterface.signalLicense({\"PlaybackSupport\":true"));
        // The expected script is built from the logged-in user's session, so it matches whatever
        // the login produced.
        OSBSessionInfo session = OSBServer.getLoginUser().getSessionInfo();
        assertEquals(Arrays.asList("javascript:webinterface.signalSessionAndToken({\"session\":\"" + session.getSessionID()
                + "\",\"token\":\"" + session.getToken() + "\"})"),
                answer(() -> bridge.onGetSessionAndToken("{\"siteID\":0}")));
        assertEquals(Arrays.asList("javascript:webinterface.signalSiteID({\"siteid\":0})"), answer(bridge::onGetSiteID));
        assertEquals(Arrays.asList("javascript:webinterface.signalMapID({\"mapID\":1})"), answer(bridge::onGetMapID));
        // The map was opened for Lobby Camera 05, which the page receives as type 0, id 5; the
        // other test gets id 1 for Gate Camera 01 and type 4 for a door.
        assertEquals(Arrays.asList("javascript:webinterface.signalResource({\"type\":0,\"id\":5})"), answer(bridge::onGetResource));

        // a tap on the camera's icon: its detail; its alarms open the alarm module's list; "Play"
        // puts it in the map's video list, and a double tap there plays it in live view
        bridge.onSendClickedIcon("{\"type\":0,\"id\":5}");
        // The page's icon click opens the detail as a dialog fragment tagged
        // fragment_camera_detail.
        View detail = dialog(map, "fragment_camera_detail");
        assertTrue(LoggedIn.texts(detail).contains("Lobby Camera 05"));
        LoggedIn.tap(detail, "Alarm history");
        // getNextStartedActivity removes the intent it returns, so the live-view check below sees
        // only later starts.
        assertEquals(AlarmListActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        LoggedIn.tap(detail, "Play");
        View item = map.findViewById(R.id.map_video_item_layout);
        assertEquals("Lobby Camera 05", ((android.widget.TextView) map.findViewById(R.id.map_video_camera_name_text)).getText().toString());
        doubleTap(item);
        Intent live = shadowOf(map).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), live.getComponent().getClassName());
        // The live-view parameters travel through SharedDataStore under "play_param" rather than
        // the intent; the first live resource must have ID "5".
        PlayParamsHolder.LiveParams params = (PlayParamsHolder.LiveParams) SharedDataStore.getInstance().get("play_param");
        assertEquals("5", ((hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity) params.getLiveResources().get(0)).getID());

        // a label's detail; a new label needs a name
        bridge.onSendClickedIcon("{\"type\":8,\"id\":31}");
        assertTrue(LoggedIn.texts(dialog(map, "fragment_label_detail")).containsAll(Arrays.asList("Reception", "Visitors sign in here")));
        // The label button and then OK open the empty edit dialog.
        map.findViewById(R.id.map_label_image).performClick();
        map.findViewById(R.id.map_label_create_ok_text).performClick();
        View edit = dialog(map, "fragment_label_edit");
        edit.findViewById(R.id.label_edit_ok_text).performClick();
        // With both inputs empty, OK is refused with the "necessary" toast and the dialog stays
        // open, so the same view is typed into next.
        assertEquals(map.getString(R.string.os_hcm_PleaseEnterNecessary), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.label_edit_name_input, "Lift");
        type(edit, R.id.label_edit_content_input, "Staff only");
        assertEquals("javascript:webinterface.signalAddLabelIcon({\"name\":\"Lift\",\"description\":\"Staff only\"})",
                answer(edit.findViewById(R.id.label_edit_ok_text)::performClick).get(0));

        // the e-map list: the parking plan; the resource filter
        map.findViewById(R.id.map_static_image).performClick();
        View emaps = dialog(map, "fragment_static_map");
        // The e-map list fills in asynchronously, hence the wait for both names.
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.texts(emaps).containsAll(Arrays.asList("Lobby Floor Plan", "Parking Plan"))));
        LoggedIn.tap(emaps, "Parking Plan");
        // Picking a map tells the page to switch; only the prefix is compared because the payload
        // goes on past the name.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:webinterface.signalChangeMap({\"ID\":2,\"Name\":\"Parking Plan\""));
        map.findViewById(R.id.map_filter_image).performClick();
        View filter = dialog(map, "fragment_resource_filter");
        // One tap in the filter resends the whole list of shown types, not just the type that
        // changed.
        assertEquals(Arrays.asList("javascript:webinterface.signalFilterIcons({\"list\":[0,1,5,7,8,14]})"),
                answer(() -> LoggedIn.tap(filter, "Door")));
    }

    /** The map opens from a camera and from a door on an e-map, and the page gets the resource. */
    @Test
    public void mapOfACameraAndOfADoor() throws Exception {
        // A single tap name: openMap's loop is skipped and the Gate Camera 01 row's menu is used
        // directly.
        openMap("Gate Camera 01");
        MapJSInterface bridge = (MapJSInterface) shadowOf(page).getJavascriptInterface("mobileinterface");
        assertEquals(Arrays.asList("javascript:webinterface.signalResource({\"type\":0,\"id\":1})"), answer(bridge::onGetResource));
        openMap("Area", "Lobby", "Lobby Door 02");
        // The second openMap replaced page with a new WebView, so the bridge is fetched again.
        bridge = (MapJSInterface) shadowOf(page).getJavascriptInterface("mobileinterface");
        assertEquals(Arrays.asList("javascript:webinterface.signalResource({\"type\":4,\"id\":202})"), answer(bridge::onGetResource));
    }

    /** A radar that stops answering is not disarmed, and its detail says so. */
    @Test
    public void aRadarThatCannotBeDisarmedSaysSo() throws Exception {
        Activity map = openMap();
        MapJSInterface bridge = (MapJSInterface) shadowOf(page).getJavascriptInterface("mobileinterface");
        // The clicked icon opens the radar detail tagged fragment_radar_detail.
        bridge.onSendClickedIcon("{\"type\":12,\"id\":501}");
        View detail = dialog(map, "fragment_radar_detail");
        // The radar is armed first, and the test waits for the Disarm button, so the tap below
        // goes the disarm way.
        LoggedIn.tap(detail, "Arming");
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.texts(detail).contains("Disarm")));
        // Marks the first radar of the site's third area offline in the server's data, after it
        // was armed.
        StandInServer.get().data().getAsJsonArray("sites").get(0).getAsJsonObject().getAsJsonArray("areas").get(2)
                .getAsJsonObject().getAsJsonArray("radars").get(0).getAsJsonObject().addProperty("online", false);
        // Without the reset, an earlier toast would satisfy the wait below.
        ShadowToast.reset();
        LoggedIn.tap(detail, "Disarm");
        assertTrue(PortalTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null));
        // The failure toast has a custom view, so its text is read from the view.
        assertEquals(Arrays.asList(map.getString(R.string.os_hcm_DisarmedFail)), LoggedIn.texts(ShadowToast.getLatestToast().getView()));
    }

    /** A detail dialog opened with no detail stored (as when restored) closes instead of failing. */
    @Test
    public void detailWithNoDataCloses() throws Exception {
        BaseActivity map = (BaseActivity) openMap();
        // With "detail_data" empty, both dialogs have nothing to show.
        SharedDataStore.getInstance().put("detail_data", null);
        map.showDialog(ElevatorDetailDialogFragment.newInstance(), "fragment_elevator_detail");
        // Idling runs the fragment transaction and the dialog's closing before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("fragment_elevator_detail"));
        map.showDialog(ThirdPartyDetailDialogFragment.newInstance(), "fragment_third_detail");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("fragment_third_detail"));
    }

    /**
     * What the page reports: errors (an empty report is dropped; no GIS map; others with their
     * message) and the icons the user selects, at most 64.
     */
    @Test
    public void pageMessages() throws Exception {
        Activity map = openMap();
        MapJSInterface bridge = (MapJSInterface) shadowOf(page).getJavascriptInterface("mobileinterface");
        bridge.onSendErrorCode("{\"errorCode\":17,\"message\":\"The map picture is missing\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The map picture is missing", ShadowToast.getTextOfLatestToast());
        // An empty report adds no toast, so the count stays at the one from the first error.
        bridge.onSendErrorCode("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // This code shows the no-GIS layout rather than a toast.
        bridge.onSendErrorCode("{\"errorCode\":731}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_no_gis_layout).getVisibility());

        // Enters selection mode, in which the page's select and deselect calls are counted.
        map.findViewById(R.id.map_check_image).performClick();
        // 65 selections, one over the limit of 64, so the last is refused with the NoMoreSelected
        // toast.
        for (int id = 1; id <= 65; id++) {
            bridge.onSendSelectIcon("{\"type\":0,\"id\":" + id + "}");
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(map.getString(R.string.os_hcm_NoMoreSelected), ShadowToast.getTextOfLatestToast());
        // Deselecting one of the 64 leaves 63, which the counter shows as "Select(63)".
        bridge.onSendDeselectIcon("{\"type\":0,\"id\":3}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(map.getString(R.string.os_hcm_Select) + "(63)", ((android.widget.TextView) map.findViewById(R.id.map_select_number_text)).getText().toString());
    }
}
