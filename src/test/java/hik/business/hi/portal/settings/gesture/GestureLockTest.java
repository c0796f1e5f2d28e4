/*
 * Drives the gesture-lock pages with synthetic touch strokes over the 3 by 3 grid of dots and
 * reads the tip text after each stroke. The first test sets a pattern through a too-short stroke,
 * a mismatch and a confirmed pair of strokes. It then answers the lock shown when the app comes
 * back from the background and turns the lock off, which asks for the pattern again. The second
 * test draws the wrong pattern five times, checking the countdown of tries left, and expects the
 * session to end with the saved password forgotten. Between strokes, waitTip lets the page's timed
 * work run.
 */
package hik.business.hi.portal.settings.gesture;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.widget.gesturepwdview.GesturePwdView;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.ShadowOSAUPortalService;

/**
 * Job 6: the gesture lock: set twice, asked for on return to the foreground, turned off, and too
 * many wrong patterns log out.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /** Draws a stroke through the dots (1 to 9, row by row) as a finger does. */
    static void draw(Activity activity, int... dots) {
        // The loop runs dots.length + 1 times: i = 0 presses down, the middle steps move, and the
        // extra last step lifts the finger on the final dot. For dots 1,2,3,6 that is DOWN, MOVE,
        // MOVE, MOVE, UP.
        GesturePwdView view = activity.findViewById(R.id.hi_portal_gesture_view);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            // Math.min clamps the index on the extra step, so UP lands on the last dot again; the
            // - 1 turns dots 1..9 into indexes 0..8.
            int dot = dots[Math.min(i, dots.length - 1)] - 1;
            // Dot centres sit at 1/6, 3/6 and 5/6 of the view's width and height. Dot 6 has index
            // 5, so it is column 2 (x = width × 5/6) and row 1 (y = height × 3/6).
            float x = view.getWidth() * (dot % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * (dot / 3 * 2 + 1) / 6f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event keeps the same down time and is 20 ms after the previous one, so the
            // view sees one continuous stroke.
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, action, x, y, 0);
            view.dispatchTouchEvent(event);
            // Events from obtain are handed back to the pool once they have been dispatched.
            event.recycle();
        }
        // Runs the work the view posted on the main looper, so the tip text has been updated
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String tip(Activity activity) {
        return ((TextView) activity.findViewById(R.id.hi_portal_gesture_tips)).getText().toString();
    }

    private static void waitTip() {
        // Advances the main looper's clock by two seconds, so the timed work a page posts after a
        // stroke has run before the next stroke is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Settings, Gesture Pwd, switch on: the set page. */
    private static Activity setPage(MainActivity main, Activity[] settingPage) throws Exception {
        LoggedIn.tap(main, "Settings");
        Activity settings = next(main);
        LoggedIn.tap(settings, "Gesture Pwd");
        // The gesture settings page is handed back through the array because the first test needs
        // it again later to switch the lock off.
        settingPage[0] = next(settings);
        settingPage[0].findViewById(R.id.hi_portal_settings_gesture_switcher).performClick();
        return next(settingPage[0]);
    }

    /** The app goes to the background (every started activity stops) and comes back. */
    private static Activity returnToForeground(MainActivity main) throws Exception {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Stop is repeated until the framework reports the app as in the background; the limit of
        // 50 keeps the loop finite if that never happens.
        for (int i = 0; i < 50 && !HiFrameworkApplication.getInstance().isAppRunningBackground(); i++) {
            instrumentation.callActivityOnStop(main);
        }
        // Starting the activity again makes the app start the check page. Robolectric only records
        // that intent, so the next lines build the activity from it by hand.
        instrumentation.callActivityOnStart(main);
        Intent check = shadowOf((Application) HiFrameworkApplication.getInstance()).getNextStartedActivity();
        assertEquals(GestureCheckActivity.class.getName(), check.getComponent().getClassName());
        Activity lock = Robolectric.buildActivity(GestureCheckActivity.class, check).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }

    @Test
    public void setTwiceAskOnReturnAndTurnOff() throws Exception {
        MainActivity main = LoggedIn.main();
        Activity[] settingPage = new Activity[1];
        Activity set = setPage(main, settingPage);
        assertEquals("Set Gesture Pwd", tip(set));
        // Three dots are fewer than the minimum, so nothing is taken and the page stays on the
        // first step.
        draw(set, 1, 2, 3);
        assertEquals("At Least Four Dots", tip(set));
        waitTip();
        draw(set, 1, 2, 3, 6);
        assertEquals("Set Again To Confirm", tip(set));
        waitTip();
        // This second stroke differs from the first (5 instead of 6), so the pattern is refused
        // and nothing is saved.
        draw(set, 1, 2, 3, 5);
        assertEquals("Pwd Error Try Again", tip(set));
        assertTrue(PortalPrefs.getInstance().getGesturePwd().isEmpty());
        waitTip();
        // After the mismatch, the page starts over: this stroke is a new first entry and the next
        // one confirms it.
        draw(set, 1, 2, 3, 6);
        waitTip();
        draw(set, 1, 2, 3, 6);
        assertTrue(set.isFinishing());
        // The saved pattern is the dot numbers in drawing order, e.g. 1, 2, 3, 6 becomes "1236".
        assertEquals("1236", PortalPrefs.getInstance().getGesturePwd());

        Activity lock = returnToForeground(main);
        // The lock page shows the logged-in user's name.
        assertTrue(LoggedIn.texts(lock).contains("admin"));
        draw(lock, 1, 2, 3, 6);
        assertTrue(lock.isFinishing());

        // turning it off asks for the pattern first
        settingPage[0].findViewById(R.id.hi_portal_settings_gesture_switcher).performClick();
        Activity check = next(settingPage[0]);
        assertEquals("Input Original Gesture Pwd", tip(check));
        draw(check, 1, 2, 3, 6);
        assertTrue(check.isFinishing());
        // Once the original pattern has been given, the saved pattern is cleared to an empty
        // string.
        assertEquals("", PortalPrefs.getInstance().getGesturePwd());
    }

    @Test
    public void tooManyWrongPatternsLogOut() throws Exception {
        PortalTestSupport.reset();
        PortalTestSupport.returningUser();
        // The first activity is the launcher; the splash comes next and then the login page.
        Activity login = next(next(PortalTestSupport.launch()));
        ((CompoundButton) login.findViewById(R.id.hi_portal_login_remeberpwd_layout)
                .findViewById(R.id.hi_portal_item_login_switcher)).setChecked(true);
        LoggedIn.logIn(login, "admin", "Abc12345");
        MainActivity main = LoggedIn.openMe((MainActivity) next(login));
        Activity set = setPage(main, new Activity[1]);
        draw(set, 1, 5, 9, 8);
        waitTip();
        draw(set, 1, 5, 9, 8);

        Activity lock = returnToForeground(main);
        // Four wrong strokes count down the tries left from 4 to 1. The number is appended without
        // a space, e.g. "Password Error,Password Try Times4".
        for (int left = 4; left >= 1; left--) {
            draw(lock, 1, 2, 3, 4);
            assertEquals("Password Error,Password Try Times" + left, tip(lock));
            waitTip();
        }
        // the fifth wrong pattern ends the session
        draw(lock, 1, 2, 3, 4);
        assertEquals("", PortalPrefs.getInstance().getGesturePwd());
        assertTrue(LoggedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Gesture Pwd Invalid"));
        LoggedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        assertTrue(next(lock) instanceof LoginActivity);
        // the saved password of this account is forgotten
        for (LoginInfo saved : PortalPrefs.getInstance().getServerToUserLoginInfo().get("https://127.0.0.1:443")) {
            // The user name is the failure message, so a failure names the account whose password
            // was kept.
            assertEquals(saved.getUserName(), "", saved.getPassword());
        }
        assertFalse(ShadowOSAUPortalService.sessionUser() != null);
    }
}
