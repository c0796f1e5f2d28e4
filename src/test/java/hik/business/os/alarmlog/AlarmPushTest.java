/*
 * Robolectric test of alarm pushes arriving while the app is in front. push builds one
 * notification map per alarm id, hands each to AlarmLogApplication, and waits until the latest
 * dialog, the swipe card, shows the number of pushes. click presses a card button and drains the
 * main looper, so its effect has landed before the next check. The test marks an alarm from the
 * card, swipes one away, opens a detail from a picture, dismisses two together, shows a push
 * stored by AlarmActivity at the next resume, and checks that a logout notice only raises a toast.
 */
package hik.business.os.alarmlog;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.alarmlog.common.alarmpush.AlarmActivity;
import hik.business.os.alarmlog.common.business.model.control.PushMessage;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: an alarm pushed while the app is in front shows the swipe card (mark, later, open the
 * detail, dismiss all); a push stored by the notification screen shows at the next resume; a
 * logout notice is only told.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushTest {

    /** The card is up and shows this. */
    private static boolean shows(String text) {
        Dialog card = ShadowDialog.getLatestDialog();
        // A dismissed card stays the latest dialog, so whether it is showing is checked as well as
        // its text.
        return card != null && card.isShowing() && LoggedIn.texts(card.getWindow().getDecorView()).contains(text);
    }

    /** The push service hands the app pushes, as it does in front; the card shows them. */
    private static Dialog push(String locKey, String... alarmIds) throws InterruptedException {
        for (String alarmId : alarmIds) {
            Map<String, Object> push = new HashMap<>();
            push.put("message", locKey);
            // ext is comma-separated with the alarm id first; every push here uses the same gate,
            // time, 1 and admin after it.
            push.put("ext", alarmId + ",Gate,2026-01-01 09:00:00,1,admin");
            AlarmLogApplication.getInstance().receiveRemoteNotification(true, push);
        }
        // The card shows the count of pushes, for example "2" after two ids, so waiting on it
        // means all of them were handled.
        assertTrue(PortalTestSupport.waitUntil(() -> shows(String.valueOf(alarmIds.length))));
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog card, int id) {
        card.findViewById(id).performClick();
        // Idling runs the work queued by the click, so the card's state is settled when click
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushedAlarmsShowOnTheCard() throws Exception {
        PortalTestSupport.reset();
        MainActivity main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        Dialog card = push("AlarmType73", "alarm-1");
        assertTrue(LoggedIn.texts(card.getWindow().getDecorView()).containsAll(
                Arrays.asList("Alarm Type73", "Gate Camera 01", "Gate intrusion")));
        click(card, R.id.alarm_dialog_layout_1_mark_button);
        // has is checked first because an alarm that was never marked has no marked field, and get
        // would give null.
        assertTrue(PortalTestSupport.waitUntil(() -> Alarms.alarm("alarm-1").has("marked") && Alarms.alarm("alarm-1").get("marked").getAsBoolean()));
        assertFalse(card.isShowing());

        // swiped left: later, nothing changes on the server
        card = push("AlarmType73", "alarm-4");
        View top = card.findViewById(R.id.alarm_dialog_layout_1);
        long now = SystemClock.uptimeMillis();
        // A down at x 300 and an up at x 100 on the same row, 200 ms apart, make a leftward swipe
        // of 200 pixels.
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        // A second of looper time lets the swipe's dismissal run before the card is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(card.isShowing());
        // No marked field means the swipe sent no mark for alarm-4.
        assertFalse(Alarms.alarm("alarm-4").has("marked"));

        // the picture opens the detail; two at once are dismissed together
        click(push("AlarmType107", "alarm-2"), R.id.alarm_dialog_layout_1_image);
        // The picture starts the detail as the next activity, showing alarm-2's face match.
        assertTrue(LoggedIn.texts(next(main)).contains("Lobby face match"));
        PortalTestSupport.leaveAndReturn(main);
        card = push("AlarmType73", "alarm-1", "alarm-4");
        // Cancel closes the whole card, with both alarms on it.
        click(card, R.id.alarm_dialog_cancel_button);
        assertFalse(card.isShowing());

        // a push the notification screen stored shows when the app comes back
        Intent notice = new Intent(main, AlarmActivity.class).putExtra(AlarmActivity.PUSH_MESSAGE,
                new PushMessage("AlarmType108", "alarm-3,Lobby"));
        Robolectric.buildActivity(AlarmActivity.class, notice).create();
        // The stored push shows only when main resumes, so main is left and returned to.
        PortalTestSupport.leaveAndReturn(main);
        // Lobby input is alarm-3's text, so its showing proves the stored push was used.
        assertTrue(PortalTestSupport.waitUntil(() -> shows("Lobby input")));
        click(ShadowDialog.getLatestDialog(), R.id.alarm_dialog_cancel_button);

        // a logout notice is told, and no alarm is asked for
        Map<String, Object> logout = new HashMap<>();
        logout.put("message", "AlarmLogout");
        // The logout notice still carries the five comma-separated ext fields, with alarm-1 first.
        logout.put("ext", "alarm-1,a,b,c,admin");
        AlarmLogApplication.getInstance().receiveRemoteNotification(true, logout);
        // A fixed pause rather than a wait, because part of the check is that no card appears.
        PortalTestSupport.settle(500);
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the card cancelled above; its not showing means the logout
        // brought no new card.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
