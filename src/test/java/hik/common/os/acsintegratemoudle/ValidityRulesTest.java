package hik.common.os.acsintegratemoudle;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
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
import hik.business.os.HikcentralMobile.core.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import standin.StandInServer;

/**
 * The rules of a collected person's validity: by default from now for two years; the end always
 * stays after the begin (the other bound moves one minute away); an end after 2037 or a begin
 * before today is refused on saving.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidityRulesTest {

    /**
     * Parses and formats the begin and end text to the minute, as the form shows them.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

    /** Turns the picker's year wheel by this many years, as a finger drags it. */
    private static void turnYears(Activity form, int years) {
        // Idling first lets layout finish so the wheel has a height. One year's row is taken as a
        // fifth of that height, and the drag ends one pixel past the exact distance, in the drag's
        // direction. For a 500-pixel wheel and 3 years: step 100, start 250, end 250 - 300 - 1 =
        // -51, an upward drag; a negative count drags down.
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = form.findViewById(R.id.time_picker_year_picker_view);
        float step = wheel.getHeight() / 5f;
        long time = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        float to = y - years * step - Math.signum(years);
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, to, 0));
        // Idling again runs the posted main-thread work before the caller reads the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static String saveRefusal(Activity form) {
        // Compares the server's person count before and after the tap, so a refusal also proves
        // that nothing was stored; the latest toast names the reason.
        int persons = StandInServer.get().data().getAsJsonArray("persons").size();
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(persons, StandInServer.get().data().getAsJsonArray("persons").size());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void validityStaysOrderedAndInBounds() throws Exception {
        MainActivity main = LoggedIn.openMe(AccessControlServer.main());
        LoggedIn.tap(main, "Person Collect");
        Activity form = next(main);
        Calendar now = Calendar.getInstance();
        now.setTime(FORMAT.parse(text(form, R.id.add_person_begin_time)));
        assertTrue(Math.abs(System.currentTimeMillis() - now.getTimeInMillis()) < 120000);
        Calendar inTwoYears = (Calendar) now.clone();
        inTwoYears.add(Calendar.YEAR, 2);
        assertEquals(FORMAT.format(inTwoYears.getTime()), text(form, R.id.add_person_end_time));

        // a begin after the end pushes the end to a minute after the begin
        form.findViewById(R.id.add_person_begin_time_button).performClick();
        turnYears(form, 3);
        Calendar begin = (Calendar) now.clone();
        begin.add(Calendar.YEAR, 3);
        begin.add(Calendar.MINUTE, 1);
        // The begin now lies a year past the default end, so the end is expected one minute after
        // the begin.
        assertEquals(DateUtils.formatDateMinute(begin.getTimeInMillis()), text(form, R.id.add_person_end_time));

        // A name and a sex are filled in so that only the times can cause the refusals below.
        PortalTestSupport.type(form.getWindow().getDecorView(), R.id.edit_first_name, "Dana");
        PortalTestSupport.type(form.getWindow().getDecorView(), R.id.edit_last_name, "Wu");
        LoggedIn.tap(form, "Sex");
        ShadowDialog.getLatestDialog().findViewById(R.id.sex_pick_ok).performClick();

        form.findViewById(R.id.add_person_end_time_button).performClick();
        // The end sits one minute after the begin, so turning it by 2038 minus the begin's year
        // lands it in 2038, past the limit.
        turnYears(form, 2038 - begin.get(Calendar.YEAR));
        assertEquals("Time Limit Tip", saveRefusal(form));

        // One year back puts the end in 2037, within the limit. The next refusal can then come
        // only from the begin, which four years back lies a year before today.
        turnYears(form, -1);
        form.findViewById(R.id.add_person_begin_time_button).performClick();
        turnYears(form, -4);
        assertEquals("Start Time Tip", saveRefusal(form));
    }
}
