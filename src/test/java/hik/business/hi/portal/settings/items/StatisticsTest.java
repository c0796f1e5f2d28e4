package hik.business.hi.portal.settings.items;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.common.hi.core.function.traffic.TrafficStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 7: the traffic that live view and playback used, shown by the statistics page and cleared
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static String value(Activity page, int row) {
        return ((TextView) page.findViewById(row).findViewById(R.id.item_table_simple_right_text)).getText().toString();
    }

    @Test
    public void trafficIsShownAndCleared() throws Exception {
        MainActivity main = LoggedIn.main();
        // what the player's traffic counter adds while a stream plays
        TrafficStats.getInstance().reset();
        TrafficStats.getInstance().addTraffic(3 * 1024 * 1024);
        TrafficStats.getInstance().addTraffic(512 * 1024);

        LoggedIn.tap(main, "Settings");
        Activity settings = next(main);
        LoggedIn.tap(settings, "Traffic Statistics");
        Activity page = next(settings);
        assertEquals("3.50MB", value(page, R.id.hi_portal_statistics_mobile_today));
        assertEquals("3.50MB", value(page, R.id.hi_portal_statistics_mobile_history));
        assertEquals("0KB", value(page, R.id.hi_portal_statistics_wifi_today));

        LoggedIn.tap(page, "Clear Data");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.hi_portal_data_clear).performClick();
        assertEquals("0KB", value(page, R.id.hi_portal_statistics_mobile_today));
        assertEquals("0KB", value(page, R.id.hi_portal_statistics_mobile_history));
        assertEquals("0KB", TrafficStats.getInstance().getMobileMonth());
    }
}
