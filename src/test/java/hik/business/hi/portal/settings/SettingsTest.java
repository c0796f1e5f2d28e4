/*
 * Opens Settings from a logged-in main page, checks its rows, and checks that clicking the
 * hard-decoding switch flips the flag in HiConfig. A second test recreates the settings activity,
 * as a rotation does, and checks that exactly one fragment then sits in setting_container.
 */
package hik.business.hi.portal.settings;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CompoundButton;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.common.hi.core.function.config.HiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;


/**
 * Job 4: the settings page's switches and rows (logging out: LogoutJobTest; the push switch:
 * PushRegistrationTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchesAndRows() throws Exception {
        MainActivity main = LoggedIn.main();
        LoggedIn.tap(main, "Settings");
        Activity settings = next(main);
        assertTrue(LoggedIn.texts(settings).containsAll(Arrays.asList("Notification", "Hard Decoding Preferred",
                "Change Password", "Gesture Pwd", "Traffic Statistics", "Log Upload", "About")));

        // The switch sits inside the hard-decoding row, so it is found through that row.
        CompoundButton hardDecode = settings.findViewById(R.id.hi_portal_hard_decoding_set)
                .findViewById(R.id.hi_portal_item_switcher);
        // The starting value depends on earlier state, so it is read first, and the click must
        // invert whatever it was.
        boolean wasHardDecode = HiConfig.getInstance().isHardDecode();
        hardDecode.performClick();
        assertEquals(!wasHardDecode, HiConfig.getInstance().isHardDecode());
    }

    @Test
    public void rotatedPageShowsOneSettingsList() throws Exception {
        // LoggedIn.main runs only for its login state; the settings activity is then built
        // directly instead of through the Me page.
        LoggedIn.main();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // recreate destroys and rebuilds the activity with its saved state, as a rotation does, so
        // fragments restored from that state are counted too.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(page -> page.getId() == R.id.setting_container).count());
    }
}
