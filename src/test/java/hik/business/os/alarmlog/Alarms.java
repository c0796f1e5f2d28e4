package hik.business.os.alarmlog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.alarmlog.alarm.view.AlarmListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * The alarm tab after a login on the stand-in server, its list, and the alarms on the server.
 */
final class Alarms {

    private Alarms() {
    }

    /** Logs in (on a server of this protocol version) and taps the alarm tab. */
    static MainActivity alarmTab(String protocolVersion) throws Exception {
        PortalTestSupport.reset();
        StandInServer.get().data().getAsJsonObject("server").addProperty("protocolVersion", protocolVersion);
        MainActivity main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        TabLayout tabs = main.findViewById(hik.business.hi.portal.R.id.main_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (LoggedIn.find(tabs.getTabAt(i).getCustomView(), "Alarm") != null) {
                tabs.getTabAt(i).select();
            }
        }
        loaded(main);
        return main;
    }

    static MainActivity alarmTab() throws Exception {
        return alarmTab("V1.4.0.0");
    }

    /** Waits until the alarm list on the screen has its rows. */
    static RecyclerView loaded(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.alarm_list_list_view);
        PortalTestSupport.waitUntil(() -> !((AlarmListAdapter) list.getAdapter()).isFirstLoad()
                && !((hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView) list).isRefreshing());
        return list;
    }

    /** The list shows these rows (by their first texts), once its request is answered. */
    static void assertRows(Activity activity, String... expected) throws InterruptedException {
        PortalTestSupport.waitUntil(() -> rows(activity).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), rows(activity));
    }

    /** @return the first text of each row of the list */
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.alarm_list_list_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = LoggedIn.texts(list.getChildAt(i));
            rows.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return rows;
    }

    /** Taps the row at this position of the list. */
    static void tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.alarm_list_list_view);
        list.getChildAt(position).findViewById(R.id.alarm_list_item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down from its first row, holds it there and lets go, as a user refreshes it. */
    static void pull(View list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 100, 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started for a result finishes: its result goes back. */
    static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** @return the alarm with this id on the stand-in server */
    static JsonObject alarm(String id) {
        for (com.google.gson.JsonElement alarm : StandInServer.get().data().getAsJsonObject("alarmLog")
                .getAsJsonArray("alarms")) {
            if (id.equals(alarm.getAsJsonObject().get("id").getAsString())) {
                return alarm.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opens the filter from the list's title. */
    static Activity filter(Activity list) throws Exception {
        PortalTestSupport.click(list.getWindow().getDecorView(), R.id.alarm_list_filter_button);
        return PortalTestSupport.next(list);
    }

    /** On the filter, opens the row's choices and picks one; the filter shows it. */
    static void choose(Activity filter, String row, String choice) throws Exception {
        LoggedIn.tap(filter, row);
        Activity choices = PortalTestSupport.next(filter);
        View chosen = LoggedIn.find(choices.getWindow().getDecorView(), choice);
        ListView list = listOf(chosen);
        if (list == null) {
            LoggedIn.tap(choices, choice);
        } else {
            View item = chosen;
            while (item.getParent() != list) {
                item = (View) item.getParent();
            }
            list.performItemClick(item, list.getPositionForView(item), 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(filter, choices);
    }

    private static ListView listOf(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ListView) {
                return (ListView) parent;
            }
        }
        return null;
    }

    /** Confirms the filter; the list shows what it lets through. */
    static void confirm(Activity list, Activity filter) throws Exception {
        LoggedIn.tap(filter, "OK");
        returnResult(list, filter);
    }
}
