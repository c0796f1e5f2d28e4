package hik.business.os.HikcentralMobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Logs in on a stand-in server whose licence has sites, elevators and radars and whose protocol
 * is new enough for third-party resources, and the steps that the tests of the resource and view
 * tabs share.
 */
public final class LicensedServer {

    /**
     * Only static helpers; it is never instantiated.
     */
    private LicensedServer() {
    }

    /** @return the server's data, fresh and licensed, to change before {@link #enter()} */
    public static JsonObject data() throws Exception {
        // The reset comes first, so the edits below start from fresh data and not from what an
        // earlier test changed.
        PortalTestSupport.reset();
        JsonObject server = StandInServer.get().data().getAsJsonObject("server");
        server.addProperty("protocolVersion", "V1.7.0.0");
        for (String function : new String[]{"rsm", "elevator", "radar"}) {
            server.getAsJsonObject("license").addProperty(function, true);
        }
        // The whole data object is returned, not just its server part, so callers can change any
        // part of it before enter.
        return StandInServer.get().data();
    }

    /** @return the main page on the licensed server, as {@link #enter()} */
    public static MainActivity login() throws Exception {
        data();
        return enter();
    }

    /** @return the main page on its first tab (resources) once the first resource shows */
    public static MainActivity enter() throws Exception {
        MainActivity main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        // A resource name on the first tab shows that the resource list has loaded, not just that
        // the page opened.
        shows(main, "Gate Camera 01");
        return main;
    }

    /** Waits until the text shows on the activity. */
    public static void shows(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (!PortalTestSupport.waitUntil(() -> LoggedIn.find(root, text) != null)) {
            // The failure message lists every text on the page, to show what was there instead.
            throw new AssertionError("no \"" + text + "\" on " + LoggedIn.texts(root));
        }
    }

    /** Opens the resource tab's area list and taps the area. */
    public static void chooseArea(MainActivity main, String area) throws Exception {
        LoggedIn.tap(main, "Area");
        // The area list loads before it can be tapped, so the tap waits until the area's name is
        // shown.
        shows(main, area);
        LoggedIn.tap(main, area);
    }

    public static void openTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(index).select();
        // Idling the looper runs the work the tab change posted, so the tab's contents are in
        // place when the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that {@code caller} started for a result has finished: the caller gets its result. */
    public static void resultReturns(Activity caller, Activity finished) {
        // Robolectric does not return results by itself: the finished activity's result code and
        // data are handed to the caller by hand, along with the intent that started it.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * @return the names of the resources that live view is opened with, once the activity has
     * started the video screen
     */
    public static List<String> liveViewOf(Activity from) throws Exception {
        // peek leaves the intent in place and get then takes it, so the wait does not use up the
        // intent it is waiting for.
        PortalTestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The resources are read from the shared data store under "play_param", not from the
        // intent, and cast to the live-view parameters.
        PlayParamsHolder.LiveParams params = (PlayParamsHolder.LiveParams) SharedDataStore.getInstance().get("play_param");
        List<String> names = new ArrayList<>();
        for (Resource resource : params.getLiveResources()) {
            names.add(resource.getName());
        }
        return names;
    }
}
