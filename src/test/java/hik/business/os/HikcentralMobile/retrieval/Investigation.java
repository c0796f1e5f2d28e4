package hik.business.os.HikcentralMobile.retrieval;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;

import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;

import java.io.File;

import standin.InvestigationData;
import standin.StandInServer;

/**
 * Logs in on the stand-in server with the protocol version and licence a test gives, opens the
 * investigation tab and taps one of its searches.
 */
public final class Investigation {

    /**
     * Only static helpers; no instances.
     */
    private Investigation() {
    }

    /** The server reports this protocol version and grants these licensed functions. */
    public static void server(String protocolVersion, String... licensed) throws Exception {
        // the app's clock shows this day, as the stand-in's records do
        SystemClock.setCurrentTimeMillis(new java.util.Date().getTime());
        // The reset comes after the clock is set, so the state it rebuilds starts with that time.
        PortalTestSupport.reset();
        JsonObject server = StandInServer.get().data().getAsJsonObject("server");
        server.addProperty("protocolVersion", protocolVersion);
        for (String name : licensed) {
            server.getAsJsonObject("license").addProperty(name, true);
        }
    }

    /** Logs in and opens the investigation tab. */
    public static MainActivity menu() throws Exception {
        return LoggedIn.inFront(LoggedIn.mainOnCurrentServer("admin", "Abc12345"), "Investigation",
                () -> LoggedIn.mainOnCurrentServer("admin", "Abc12345"));
    }

    /** Logs in, opens the investigation tab, taps the search and returns its screen. */
    public static Activity open(String search) throws Exception {
        MainActivity main = menu();
        tap(main, search);
        return PortalTestSupport.next(main);
    }

    /** Taps the view with this id in the list row that shows the text. */
    public static void tapInRow(View root, String text, int id) throws InterruptedException {
        // The wait's result isn't checked; the steps below rely on the text having been found.
        PortalTestSupport.waitUntil(() -> LoggedIn.find(root, text) != null);
        View view = LoggedIn.find(root, text);
        // Climbs from the text's view through its parents until one of them holds a view with the
        // id, the row that shows both the text and the control.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item of a list view (in any window) that shows the text. */
    public static void tapItem(String text) throws InterruptedException {
        // Every window is searched, since the list may be in a popup or dialog rather than the
        // activity.
        PortalTestSupport.waitUntil(() -> java.util.Arrays.stream(windows()).anyMatch(root -> LoggedIn.find(root, text) != null));
        for (View root : windows()) {
            View view = LoggedIn.find(root, text);
            // Climbs to the ancestor whose parent is the list, the row itself, because the list
            // gives positions only for its direct children.
            while (view != null && !(view.getParent() instanceof AdapterView)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                // The row, its position and its id go to the list's item-click listener, as a real
                // tap would send them.
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The text showed, but in no list row.
        throw new AssertionError("no item " + text);
    }

    /** The root views of the windows on screen, the latest last. */
    public static View[] windows() {
        java.util.List<View> views = new java.util.ArrayList<>();
        // Each root view is looked up by the name the window manager keeps for it.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            views.add(WindowManagerGlobal.getInstance().getRootView(name));
        }
        return views.toArray(new View[0]);
    }

    /**
     * The user picks, from the phone's pictures, a photo of these faces (persons' or strangers' ids
     * of the stand-in) for the screen that asked the gallery for one.
     */
    public static void pickPhoto(Activity screen, String... faces) throws Exception {
        View[] windows = windows();
        // The newest window is the chooser the screen just opened, and this option leads to the
        // gallery.
        tap(windows[windows.length - 1], "Face Picture Library");
        // The face ids joined by plus signs name the file; faces "a" and "b" give "a+b.jpg" in the
        // app's external files folder.
        File file = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + screen.getPackageName() + "/files/" + String.join("+", faces) + ".jpg");
        InvestigationData.writePhoto(file, faces);
        // The gallery request the screen started is answered with that same intent, so the screen
        // matches the result to its request.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The result carries a file URI of the picture written above.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the picture shown with its faces framed, the user taps the face at this index. */
    public static void chooseFace(int index) throws Exception {
        PortalTestSupport.waitUntil(() -> {
            View[] windows = windows();
            View faces = windows[windows.length - 1].findViewById(hik.business.os.HikcentralMobile.R.id.face_image_layout);
            // Faces start at child 1 of the layout, so face i is child i + 1; index 0 needs at
            // least two children before it can be tapped.
            return faces != null && ((ViewGroup) faces).getChildCount() > index + 1;
        });
        View[] windows = windows();
        ViewGroup faces = windows[windows.length - 1].findViewById(hik.business.os.HikcentralMobile.R.id.face_image_layout);
        faces.getChildAt(index + 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** @return how the app shows this clock time ("HH:mm") of today */
    public static String today(String clock) {
        // The date comes from the default time zone and the seconds are always ":00"; a clock of
        // "08:30" gives today's date in the pattern yyyy-MM-dd followed by " 08:30:00".
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " " + clock + ":00";
    }

    /** Taps the text once it shows (lists load in the background), as a user waits for it. */
    public static void tap(View root, String text) throws InterruptedException {
        PortalTestSupport.waitUntil(() -> LoggedIn.find(root, text) != null);
        // Tapped only after the wait, so a list still loading isn't mistaken for a missing item.
        LoggedIn.tap(root, text);
    }

    public static void tap(Activity screen, String text) throws InterruptedException {
        // Searches the activity's own window only, not dialogs over it.
        tap(screen.getWindow().getDecorView(), text);
    }
}
