package hik.business.hi.portal.settings.items;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.video.VideoScreen;
import hik.common.hi.core.function.prefs.PreferencesStore;
import hik.common.hi.core.function.traffic.TrafficStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Job 7: the traffic that live view and playback used, shown by the statistics page and cleared
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static String value(Activity page, int row) {
        // Each statistics row holds its value in a right-hand text view with the same id, so the
        // row id picks which value is read.
        return ((TextView) page.findViewById(row).findViewById(R.id.item_table_simple_right_text)).getText().toString();
    }

    @Test
    public void trafficIsShownAndCleared() throws Exception {
        PortalTestSupport.reset();
        MainActivity main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        // The counters are reset after login, so only this test's playback is counted.
        TrafficStats.getInstance().reset();
        // two cameras play in live view for 12 s (the stand-in's streams bring 64 KB/s each);
        // the app reads the players' traffic every 3 s
        VideoScreen.play(main, "Gate Camera 01", "Gate Camera 02");
        for (int played = 6; played <= 12; played += 6) {
            // Two streams at 64 KB/s: after 6 s that is 2 × 6 × 65,536 = 786,432 bytes, and after
            // 12 s it is 1,572,864 bytes.
            long bytes = 2 * played * 64 * 1024;
            // Six seconds cover two of the app's 3-second reads. The wait on the next line lets
            // the stored figure catch up before the loop goes on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            PortalTestSupport.waitUntil(() -> PreferencesStore.getInstance().getMobileTodayTraffic() >= bytes);
        }
        VideoScreen.leave();
        LoggedIn.backTo(main);

        LoggedIn.openMe(main);
        LoggedIn.tap(main, "Settings");
        Activity settings = next(main);
        LoggedIn.tap(settings, "Traffic Statistics");
        Activity page = next(settings);
        // 1,572,864 bytes / 1,048,576 = 1.5, shown with two decimals as "1.50MB". The history
        // shows the same figure because it started at zero.
        assertEquals("1.50MB", value(page, R.id.hi_portal_statistics_mobile_today));
        assertEquals("1.50MB", value(page, R.id.hi_portal_statistics_mobile_history));
        // Nothing is counted as Wi-Fi traffic.
        assertEquals("0KB", value(page, R.id.hi_portal_statistics_wifi_today));

        LoggedIn.tap(page, "Clear Data");
        // The popup window is found through the application's shadow, which keeps the most
        // recently shown popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.hi_portal_data_clear).performClick();
        assertEquals("0KB", value(page, R.id.hi_portal_statistics_mobile_today));
        assertEquals("0KB", value(page, R.id.hi_portal_statistics_mobile_history));
        // Clearing empties the monthly total as well, not only the figures shown on the page.
        assertEquals("0KB", TrafficStats.getInstance().getMobileMonth());
    }
}
