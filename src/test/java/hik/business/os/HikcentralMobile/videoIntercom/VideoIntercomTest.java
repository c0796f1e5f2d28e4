/*
 * Runs the door-station call flow against StandInServer's data. call writes or updates an alarm
 * record there and hands a push to AlarmLogApplication; alarm reads the record back to check the
 * callState the app reported; gateStation prepares the data and logs in. The tests drive the call
 * list and call detail by clicks, idling the main looper after each, then check callState, the
 * station's talking flag and the queue size.
 */
package hik.business.os.HikcentralMobile.videoIntercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.alarmlog.AlarmLogApplication;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ShadowOSVPlayer;
import standin.StandInServer;

/**
 * Job 2: door stations call (intercom alarms 315 pushed to the app); the calls ring and show in
 * the call list; one is ignored, the other answered (the gate camera's live view and talk with the
 * door station) and hung up; each is acknowledged to the server; a call ended at the door station
 * after it left the list changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoIntercomTest {

    /** The door station logs a call (or its end) on the server and the push service hands it on. */
    static void call(String id, String door, String doorName, String locKey) {
        // The call is looked up by id, so a second push for the same id rewrites that record
        // rather than adding one; with repeated ids the last match would be used.
        JsonArray alarms = StandInServer.get().data().getAsJsonObject("alarmLog").getAsJsonArray("alarms");
        JsonObject call = null;
        for (int i = 0; i < alarms.size(); i++) {
            if (id.equals(alarms.get(i).getAsJsonObject().get("id").getAsString())) {
                call = alarms.get(i).getAsJsonObject();
            }
        }
        if (call == null) {
            call = new JsonObject();
            alarms.add(call);
        }
        // Every field is written on each call, so an updated record keeps only the newest locKey.
        call.addProperty("id", id);
        call.addProperty("name", "Call");
        call.addProperty("type", 40001);
        call.addProperty("locKey", locKey);
        call.addProperty("sourceType", 4);
        call.addProperty("sourceId", door);
        call.addProperty("sourceName", doorName);
        call.addProperty("time", "09:30");
        // The push mirrors the record: message carries the locKey and ext starts with the same id
        // as the record written above.
        Map<String, Object> push = new HashMap<>();
        push.put("message", locKey);
        push.put("ext", id + ",Door,2026-01-01 09:30:00,1,admin");
        AlarmLogApplication.getInstance().receiveRemoteNotification(true, push);
    }

    private static JsonObject alarm(String id) {
        for (com.google.gson.JsonElement alarm : StandInServer.get().data().getAsJsonObject("alarmLog").getAsJsonArray("alarms")) {
            if (id.equals(alarm.getAsJsonObject().get("id").getAsString())) {
                return alarm.getAsJsonObject();
            }
        }
        return null;
    }

    static void click(Activity activity, int id) {
        // Idling the main looper after the click runs whatever the click posted, so the next step
        // sees its result.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** @return the main page after a login, the gate's door station having the gate camera and talk */
    static MainActivity gateStation() throws Exception {
        PortalTestSupport.reset();
        JsonObject data = StandInServer.get().data();
        data.getAsJsonObject("server").addProperty("protocolVersion", "V1.7.0.0");
        // the gate's door station has the gate camera and talks
        JsonObject gate = data.getAsJsonArray("sites").get(0).getAsJsonObject().getAsJsonArray("areas").get(0)
                .getAsJsonObject().getAsJsonArray("doors").get(0).getAsJsonObject();
        // The gate door is linked to camera 1, which the answered call is later expected to play.
        JsonArray cameras = new JsonArray();
        cameras.add("1");
        gate.add("cameras", cameras);
        JsonObject talk = new JsonObject();
        talk.addProperty("talk", true);
        // Camera entry 201 is the door id that call() passes, so the talk flag sits on the station
        // the calls come from; add replaces any entry already there.
        data.getAsJsonObject("video").getAsJsonObject("cameras").add("201", talk);
        return LoggedIn.mainOnCurrentServer("admin", "Abc12345");
    }

    @Test
    public void callsRingAndAreAnsweredOrIgnored() throws Exception {
        MainActivity main = gateStation();
        JsonObject data = StandInServer.get().data();

        // The first call opens the call list; later calls arrive in that open list and are checked
        // there.
        call("call-1", "201", "Gate Door 01", "AlarmType315");
        Activity calls = PortalTestSupport.next(main);
        assertTrue(LoggedIn.texts(calls).contains("Gate Door 01"));
        call("call-2", "202", "Lobby Door 02", "AlarmType315");
        PortalTestSupport.settle(500);
        // the second call shows in the strip; picked there, it is ignored
        View strip = calls.findViewById(R.id.recyclerview);
        LoggedIn.tap(strip, "Lobby Door 02");
        click(calls, R.id.ignore_layout);
        // The ignore is reported asynchronously, so the test waits until the record gains a
        // callState before reading it.
        assertTrue(PortalTestSupport.waitUntil(() -> alarm("call-2").has("callState")));
        assertEquals(7, alarm("call-2").get("callState").getAsInt());
        // the gate's call is answered: its camera plays and the door station talks
        LoggedIn.tap(strip, "Gate Door 01");
        click(calls, R.id.answer_layout);
        Activity detail = PortalTestSupport.next(calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PortalTestSupport.settle(500);
        // With one call ignored and the other answered, nothing is left in the queue.
        assertEquals(0, IntercomAlarmQueue.getInstance().size());
        assertEquals(5, alarm("call-1").get("callState").getAsInt());
        JsonObject station = data.getAsJsonObject("video").getAsJsonObject("cameras").getAsJsonObject("201");
        assertTrue(station.get("talking").getAsBoolean());
        assertTrue(ShadowOSVPlayer.showing("1", 0) != null);
        assertTrue(LoggedIn.texts(detail).contains("Gate Door 01"));
        // hung up: the talk ends and the server is told
        click(detail, R.id.end_layout);
        // The hang-up report is asynchronous, so the test waits for the record's state before
        // checking the talk and the finished screen.
        assertTrue(PortalTestSupport.waitUntil(() -> alarm("call-1").get("callState").getAsInt() == 6));
        assertFalse(station.get("talking").getAsBoolean());
        assertTrue(detail.isFinishing());

        // the lobby's station gives up its call, which no longer waits: nothing rings
        call("call-2", "202", "Lobby Door 02", "AlarmType344");
        PortalTestSupport.settle(500);
        assertEquals(0, IntercomAlarmQueue.getInstance().size());
    }

    /** Hung up before the door station's talk has started: the talk ends as soon as it starts. */
    @Test
    public void aCallHungUpBeforeItsTalkStartsEndsTheTalk() throws Exception {
        MainActivity main = gateStation();
        call("call-1", "201", "Gate Door 01", "AlarmType315");
        Activity calls = PortalTestSupport.next(main);
        // the talk's start runs only once the test lets it
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            click(calls, R.id.answer_layout);
            Activity detail = PortalTestSupport.next(calls);
            click(detail, R.id.end_layout);
            io.triggerActions();
        } finally {
            // Reset in finally so later tests get the default io scheduler even when a step fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Idling after the actions ran lets main-thread work they posted finish before the talking
        // flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject station = StandInServer.get().data().getAsJsonObject("video").getAsJsonObject("cameras").getAsJsonObject("201");
        assertFalse(station.get("talking").getAsBoolean());
        assertTrue(PortalTestSupport.waitUntil(() -> alarm("call-1").get("callState").getAsInt() == 6));
    }
}
