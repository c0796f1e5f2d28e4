package hik.business.os.HikcentralMobile.videoanalysis;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.menu.view.MenuAdapter;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.videoanalysis.constant.ReportsJSInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Scanner;

import standin.StandInServer;
import standin.StandInWebServer;

/**
 * The video-analysis tab (large screens): the server's report templates, a report with its
 * pickers on the server's report page, and the heat map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class VideoAnalysisTabTest {

    private StandInWebServer web;

    @After
    public void stopWeb() {
        if (web != null) {
            web.stop();
        }
    }

    /**
     * Logs in on the platform whose web pages the stand-in serves, brings the video-analysis tab
     * from behind "More" to the front, as its edit mode does, and logs in again.
     */
    MainActivity videoAnalysisTab() throws Exception {
        PortalTestSupport.reset();
        web = new StandInWebServer();
        StandInServer.get().data().addProperty("port", web.port());
        StandInServer.get().data().addProperty("https", false);
        MainActivity main = LoggedIn.mainOverHttp(web.port());
        ((TabLayout) main.findViewById(hik.business.hi.portal.R.id.main_tab)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        LoggedIn.tap(main, "Edit");
        ((MenuAdapter) ((RecyclerView) main.findViewById(hik.business.hi.portal.R.id.menu_ordered_list)).getAdapter()).moveItem(4, 0);
        LoggedIn.tap(main, "Finish");
        MainActivity shown = LoggedIn.mainOverHttp(web.port());
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(shown.getWindow().getDecorView(), "People Counting") != null));
        return shown;
    }

    @Test
    public void reportOnTheServersPage() throws Exception {
        MainActivity main = videoAnalysisTab();
        assertTrue(LoggedIn.texts(main).containsAll(Arrays.asList("Heat Analysis", "People Counting", "Queuing Analysis",
                "Thermal Analysis", "Vehicle Analysis", "Path Analysis")));
        LoggedIn.tap(main, "People Counting");
        Activity reports = next(main);
        // the server's report page, which the stand-in serves
        WebView page = reports.findViewById(R.id.webView);
        assertTrue(PortalTestSupport.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null));
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + web.port() + "/#/mobile/peopleCounting", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("mobileinterface.onGetSessionAndToken"));
        }
        // the page's side: it asks for the language and the session of its site
        ReportsJSInterface bridge = (ReportsJSInterface) shadowOf(page).getJavascriptInterface("mobileinterface");
        bridge.onGetLanguage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:webinterface.signalLanguage({\"language\":\"en\"})", shadowOf(page).getLastEvaluatedJavascript());
        bridge.onGetSessionAndToken("{\"siteID\":\"1\"}");
        assertTrue(PortalTestSupport.waitUntil(() -> ("javascript:webinterface.signalSessionAndToken("
                + "{\"session\":\"session-1\",\"token\":\"token-admin\"})").equals(shadowOf(page).getLastEvaluatedJavascript())));

        // the pickers: the cameras that count people, a week
        reports.findViewById(R.id.video_analysis_type_head_fliter_image).performClick();
        reports.findViewById(R.id.select_site_btn).performClick();
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(reports.getWindow().getDecorView(), "Lobby Camera 05") != null));
        LoggedIn.tap(reports, "Gate Camera 01");
        LoggedIn.tap(reports, "Lobby Camera 05");
        reports.findViewById(R.id.camera_site_selection_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoggedIn.tap(reports, "Weekly");
        Calendar sunday = Calendar.getInstance();
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String begin = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(sunday.getTime());
        reports.findViewById(R.id.generate_reports_btn).performClick();
        assertTrue(PortalTestSupport.waitUntil(() -> shadowOf(page).getLastEvaluatedJavascript().contains("signalGenerateReport")));
        String report = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(report, report.startsWith("javascript:webinterface.signalGenerateReport({\"reportType\":1,\"beginTime\":\"" + begin + "\""));
        assertTrue(report, report.contains("{\"id\":\"cam-1\",\"name\":\"Gate Camera 01\",\"values\":[360,360,360,360,360,360,360],\"total\":2520}"));
        assertTrue(report, report.contains("{\"id\":\"5\",\"name\":\"Lobby Camera 05\",\"values\":[72,72,72,72,72,72,72],\"total\":504}"));
    }
}
