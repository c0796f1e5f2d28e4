package hik.business.os.HikcentralMobile.person;

import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/**
 * The checks of the person form: what enables saving, the length of the names, and the validity
 * window checked on saving (from midnight today, up to the end of 2037).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonFieldChecksTest {

    /** Drags the wheel by this many rows: a positive count goes to later values. */
    static void swipe(WheelView wheel, int rows) {
        // a frame passes, so a picker just opened is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The wheel's height is split into five rows; a 250-pixel wheel gives 50 pixels a row.
        float row = wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        // The finger moves from the top edge to rows*(row+1) pixels, upward for a positive count
        // and downward for a negative one; with rows 2 and a 50-pixel row it ends at -102, one
        // pixel past each row boundary crossed.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, -rows * (row + 1), 0));
        // The finger lifts where the move ended, 10 ms later, so there is no further movement.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, -rows * (row + 1), 0));
        // Runs what the wheel posted on release, so its current item and the form's time text are
        // up to date when the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps save and returns the text of the toast that the tap shows.
     */
    static String saveAndToast(Activity form) {
        // Clears earlier toasts, so the text returned can only come from this save.
        ShadowToast.reset();
        form.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void namesAndValidityAreChecked() throws Exception {
        PortalTestSupport.reset();
        MainActivity main = LoggedIn.inFront(LoggedIn.mainOnCurrentServer("admin", "Abc12345"), "Person",
                () -> LoggedIn.mainOnCurrentServer("admin", "Abc12345"));
        LoggedIn.tap(main, "Personnel");
        Activity form = next(main);
        View root = form.getWindow().getDecorView();

        // saving waits for both names and the sex (this server asks for no picture)
        type(root, R.id.edit_first_name, "Dana");
        // With only the first name filled in, saving stays disabled.
        assertFalse(form.findViewById(R.id.btn_save).isEnabled());
        type(root, R.id.edit_last_name, "Park");
        form.findViewById(R.id.sex_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK accepts the sex the dialog already has selected; no choice is made in it.
        ShadowDialog.getLatestDialog().findViewById(R.id.sex_pick_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.findViewById(R.id.btn_save).isEnabled());

        // both names together keep within 255 bytes of UTF-8: the field typed in is cut back
        // (100 letters leave room for 51 of 60 three-byte characters)
        type(root, R.id.edit_first_name, new String(new char[100]).replace('\0', 'a'));
        type(root, R.id.edit_last_name, new String(new char[60]).replace('\0', '\u738b'));
        // Worked through: 100 one-byte letters use 100 of the 255 bytes and leave 155; 155 / 3 is
        // 51 with 2 bytes to spare, so the 60 typed characters are cut to 51.
        assertEquals(51, ((TextView) form.findViewById(R.id.edit_last_name)).getText().length());
        // Short names are put back so that the saves below fail or pass only on the validity
        // window.
        type(root, R.id.edit_first_name, "Dana");
        type(root, R.id.edit_last_name, "Park");

        // the validity may begin no earlier than today, and end no later than 2037
        WheelView years = form.findViewById(R.id.time_picker_year_picker_view);
        form.findViewById(R.id.add_person_begin_time_button).performClick();
        // One year back moves the beginning before today's midnight, and saving is refused with
        // the start-time tip.
        swipe(years, -1);
        assertEquals(form.getString(R.string.os_hcm_StartTimeTip), saveAndToast(form));
        // The beginning goes back to its year, so only the end is checked next.
        swipe(years, 1);
        // (a staff member's validity ends two years on at first)
        form.findViewById(R.id.add_person_end_time_button).performClick();
        // The end starts in the current year plus two, so if the current year is Y this count of
        // 2038 - Y rows brings the wheel to 2040, past the limit.
        swipe(years, 2040 - (Calendar.getInstance().get(Calendar.YEAR) + 2));
        assertEquals(form.getString(R.string.os_hcm_TimeLimitTip), saveAndToast(form));
        // Three rows back leaves 2037, the last year allowed, so this save goes through.
        swipe(years, 2037 - 2040);
        saveAndToast(form);
        // Saving answers later, so the test polls for the success toast; on failure the message is
        // whichever toast came instead.
        assertTrue(ShadowToast.getTextOfLatestToast(), PortalTestSupport.waitUntil(() -> form.getString(R.string.os_hcm_AddPersonSuccess).equals(ShadowToast.getTextOfLatestToast())));
        // the form is ready for the next person, with the next code
        assertTrue(PortalTestSupport.waitUntil(() -> "1005".equals(((TextView) form.findViewById(R.id.tv_person_id)).getText().toString())));
    }

    /**
     * One hour back from May 1 at midnight must roll the day and the month over to April 30,
     * within the same year.
     */
    @Test
    public void anHourBackFromTheFirstOfMayEndsOnTheThirtiethOfApril() throws Exception {
        PortalTestSupport.reset();
        MainActivity main = LoggedIn.inFront(LoggedIn.mainOnCurrentServer("admin", "Abc12345"), "Person",
                () -> LoggedIn.mainOnCurrentServer("admin", "Abc12345"));
        LoggedIn.tap(main, "Personnel");
        Activity form = next(main);
        form.findViewById(R.id.add_person_end_time_button).performClick();
        WheelView days = form.findViewById(R.id.time_picker_day_picker_view);
        WheelView months = form.findViewById(R.id.time_picker_month_picker_view);
        WheelView hours = form.findViewById(R.id.time_picker_hour_picker_view);
        // the end is turned to May 1 at midnight (never across 23 to 0, which moves the day)
        swipe(days, -days.getCurrentItem());
        // Month items count from zero, so index 4 is May.
        swipe(months, 4 - months.getCurrentItem());
        // When the hour stands at 23 it is first stepped back to 22, so the swipe to 0 below never
        // turns 23 over to 0.
        if (hours.getCurrentItem() == 23) {
            swipe(hours, -1);
        }
        swipe(hours, -hours.getCurrentItem());
        // The year is read before the last step, because the expected April 30 falls in that same
        // year.
        String year = ((TextView) form.findViewById(R.id.add_person_end_time)).getText().toString().substring(0, 4);
        swipe(hours, -1);
        String end = ((TextView) form.findViewById(R.id.add_person_end_time)).getText().toString();
        // On failure the message shows the end text the form displays.
        assertTrue(end, end.startsWith(year + "-04-30 23:"));
    }
}
