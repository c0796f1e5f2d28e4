package hik.business.hi.portal.settings;

import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.common.hi.core.function.config.HiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;


/**
 * Job 4: the settings page's switches and rows (logging out: LogoutJobTest).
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

        CompoundButton hardDecode = settings.findViewById(R.id.hi_portal_hard_decoding_set)
                .findViewById(R.id.hi_portal_item_switcher);
        boolean wasHardDecode = HiConfig.getInstance().isHardDecode();
        hardDecode.performClick();
        assertEquals(!wasHardDecode, HiConfig.getInstance().isHardDecode());

        CompoundButton push = settings.findViewById(R.id.hi_portal_notification_set)
                .findViewById(R.id.hi_portal_item_switcher);
        assertFalse(push.isChecked());
        // turning push on registers through the push switch delegate; with no push service in
        // the build it reports why, and the switch goes back off
        ShadowToast.reset();
        push.performClick();
        assertTrue(waitUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertFalse(push.isChecked());
        assertFalse(HiConfig.getInstance().isMessagePush());
    }
}
