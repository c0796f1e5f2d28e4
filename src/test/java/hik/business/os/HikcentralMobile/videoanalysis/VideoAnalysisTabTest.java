/*
 * Tests the large-screen video-analysis tab against the test server's JSON data. videoAnalysisTab
 * sets the server's protocol version, starts a local web server for the report pages and records
 * its port with https off in the data, then logs in and waits for the report templates. The report
 * screens host a WebView whose "mobileinterface" bridge the tests call as the page would. They
 * read the app's answers from the WebView shadow's last evaluated JavaScript. The calendar helpers
 * walk the view tree for the month RecyclerView and the day GridView, and bind a month directly by
 * its position counted from January 2010. The web server started by a test is stopped after it.
 */
package hik.business.os.HikcentralMobile.videoanalysis;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;


import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.videoanalysis.constant.ReportsJSInterface;
import hik.business.os.HikcentralMobile.videoanalysis.view.HeatMapExpActivity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * Set by each videoAnalysisTab call; it stays null if a test fails before logging in.
     */
    private StandInWebServer web;

    @After
    public void stopWeb() {
        // The null check lets the teardown run also for a test that never started a web server.
        if (web != null) {
            web.stop();
        }
    }

    /**
     * Logs in on the platform whose web pages the stand-in serves, brings the video-analysis tab
     * from behind "More" to the front, as its edit mode does, and logs in again.
     */
    MainActivity videoAnalysisTab(String protocolVersion) throws Exception {
        PortalTestSupport.reset();
        StandInServer.get().data().getAsJsonObject("server").addProperty("protocolVersion", protocolVersion);
        web = new StandInWebServer();
        // Writing the port and https=false into the server data makes the app load its report
        // pages over plain HTTP from this web server.
        StandInServer.get().data().addProperty("port", web.port());
        StandInServer.get().data().addProperty("https", false);
        MainActivity shown = LoggedIn.inFront(LoggedIn.mainOverHttp(web.port()), "Video Analysis",
                () -> LoggedIn.mainOverHttp(web.port()));
        // "People Counting" appearing marks that the server's templates have loaded.
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(shown.getWindow().getDecorView(), "People Counting") != null));
        return shown;
    }

    @Test
    public void reportOnTheServersPage() throws Exception {
        MainActivity main = videoAnalysisTab("V1.4.0.0");
        assertTrue(LoggedIn.texts(main).containsAll(Arrays.asList("Heat Analysis", "People Counting", "Queuing Analysis",
                "Thermal Analysis", "Vehicle Analysis", "Path Analysis")));
        LoggedIn.tap(main, "People Counting");
        Activity reports = next(main);
        // the server's report page, which the stand-in serves
        WebView page = reports.findViewById(R.id.webView);
        assertTrue(PortalTestSupport.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null));
        String url = shadowOf(page).getLastLoadedUrl();
        // The report page URL is the web server's root, with the template's route after "#".
        assertEquals("http://127.0.0.1:" + web.port() + "/#/mobile/peopleCounting", url);
        // The served page is read directly to show that it calls back into onGetSessionAndToken.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("mobileinterface.onGetSessionAndToken"));
        }
        // the page's side: it asks for the language and the session of its site
        ReportsJSInterface bridge = (ReportsJSInterface) shadowOf(page).getJavascriptInterface("mobileinterface");
        bridge.onGetLanguage();
        // The answer to the bridge call is checked only after the main looper has run its queued
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:webinterface.signalLanguage({\"language\":\"en\"})", shadowOf(page).getLastEvaluatedJavascript());
        bridge.onGetSessionAndToken("{\"siteID\":\"1\"}");
        // The expected reply embeds the session id and token of the logged-in user, as read from
        // OSBServer.
        OSBSessionInfo session = OSBServer.getLoginUser().getSessionInfo();
        assertTrue(PortalTestSupport.waitUntil(() -> ("javascript:webinterface.signalSessionAndToken({\"session\":\""
                + session.getSessionID() + "\",\"token\":\"" + session.getToken() + "\"})")
                .equals(shadowOf(page).getLastEvaluatedJavascript())));

        // the pickers: the cameras that count people, a week
        reports.findViewById(R.id.video_analysis_type_head_fliter_image).performClick();
        reports.findViewById(R.id.select_site_btn).performClick();
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(reports.getWindow().getDecorView(), "Lobby Camera 05") != null));
        LoggedIn.tap(reports, "Gate Camera 01");
        LoggedIn.tap(reports, "Lobby Camera 05");
        reports.findViewById(R.id.camera_site_selection_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoggedIn.tap(reports, "Weekly");
        // Moves today's date to the Sunday of the current week, as Calendar places it in the
        // default locale. Its yyyy-MM-dd form must be the report's beginTime.
        Calendar sunday = Calendar.getInstance();
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String begin = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(sunday.getTime());
        reports.findViewById(R.id.generate_reports_btn).performClick();
        assertTrue(PortalTestSupport.waitUntil(() -> shadowOf(page).getLastEvaluatedJavascript().contains("signalGenerateReport")));
        String report = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(report, report.startsWith("javascript:webinterface.signalGenerateReport({\"reportType\":1,\"beginTime\":\"" + begin + "\""));
        // Seven daily values of 360 give 2520, the total the page receives for this camera.
        assertTrue(report, report.contains("{\"id\":\"1\",\"name\":\"Gate Camera 01\",\"values\":[360,360,360,360,360,360,360],\"total\":2520}"));
        // Seven daily values of 72 give 504 for the second camera.
        assertTrue(report, report.contains("{\"id\":\"5\",\"name\":\"Lobby Camera 05\",\"values\":[72,72,72,72,72,72,72],\"total\":504}"));
    }

    /**
     * What the report page sends that the app cannot read is let go: a session request with no site
     * and a heat map asked for with days that have no time of day neither crash nor leave the
     * loading up.
     */
    @Test
    public void requestsThePageSendsUnreadableAreLetGo() throws Exception {
        MainActivity main = videoAnalysisTab("V1.4.0.0");
        LoggedIn.tap(main, "Heat Analysis");
        Activity reports = next(main);
        WebView page = reports.findViewById(R.id.webView);
        assertTrue(PortalTestSupport.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null));
        ReportsJSInterface bridge = (ReportsJSInterface) shadowOf(page).getJavascriptInterface("mobileinterface");
        // "{}" carries no siteID at all.
        bridge.onGetSessionAndToken("{}");
        // The begin and end times are plain dates with no time of day.
        bridge.onGetCameraHeatMap("{\"HeatMapType\":0,\"searchType\":0,\"WorkstationID\":\"1\","
                + "\"CameraElementID\":\"1\",\"BeginTime\":\"2024-01-01\",\"EndTime\":\"2024-01-02\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog left showing means the loading was dismissed for both requests.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * On a server older than protocol V1.4.0.0 the heat analysis is the heat map screen: the cameras that
     * make heat maps, and the first one's picture with its heat map laid over it.
     */
    @Test
    public void heatMapOfACamera() throws Exception {
        MainActivity main = videoAnalysisTab("V1.3.0.0");
        // Toasts are reset so that the final count covers only this screen.
        ShadowToast.reset();
        LoggedIn.tap(main, "Heat Map");
        Activity heatMap = next(main);
        assertTrue(heatMap instanceof HeatMapExpActivity);
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(heatMap.getWindow().getDecorView(), "Lobby Camera 05") != null));
        // "Gate Camera 01" does not make heat maps, so it must not be listed.
        assertEquals(null, LoggedIn.find(heatMap.getWindow().getDecorView(), "Gate Camera 01"));
        TextView shown = heatMap.findViewById(R.id.cameraname);
        assertTrue(PortalTestSupport.waitUntil(() -> "Lobby Camera 05".equals(shown.getText().toString())));
        // the merged picture, with none of the failures the screen reports
        assertTrue(((ImageView) heatMap.findViewById(R.id.heatMapImg)).getDrawable() instanceof BitmapDrawable);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** The path analysis's e-map list, pulled down, shows an e-map the site got since it loaded. */
    @Test
    public void refreshingTheEmapListShowsTheSitesNewMap() throws Exception {
        MainActivity main = videoAnalysisTab("V1.4.0.0");
        View emaps = emapPicker(main);
        // The site starts with no e-maps, so the no-data layout shows first.
        assertTrue(PortalTestSupport.waitUntil(() -> emaps.findViewById(R.id.vehicle_activities_no_data_layout).isShown()));
        // The e-map is added to the server data only after the list has loaded, so only the
        // refresh can bring it.
        StandInServer.get().data().getAsJsonArray("emaps").add(JsonParser.parseString(
                "{\"id\":\"3\",\"name\":\"Site Plan\",\"site\":\"1\",\"area\":\"101\",\"filePath\":\"/emap/lobby.png\"}"));
        ((XRecyclerView) emaps.findViewById(R.id.mapList)).refresh();
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(emaps, "Site Plan") != null));
    }

    /**
     * A site picked while the e-maps of the site picked before it are still on their way shows its
     * own e-maps, not the earlier site's.
     */
    @Test
    public void aSitePickedWhileAnotherSitesEmapsComeShowsItsOwn() throws Exception {
        MainActivity main = videoAnalysisTab("V1.4.0.0");
        // The rsm licence flag is switched on, and e-maps are added for sites 2 and 3.
        StandInServer.get().data().getAsJsonObject("server").getAsJsonObject("license").addProperty("rsm", true);
        StandInServer.get().data().getAsJsonArray("emaps").add(JsonParser.parseString(
                "{\"id\":\"3\",\"name\":\"Dock Plan\",\"site\":\"2\",\"area\":\"105\",\"filePath\":\"/emap/lobby.png\"}"));
        StandInServer.get().data().getAsJsonArray("emaps").add(JsonParser.parseString(
                "{\"id\":\"4\",\"name\":\"Branch Plan\",\"site\":\"3\",\"area\":\"107\",\"filePath\":\"/emap/lobby.png\"}"));
        View emaps = emapPicker(main);
        TextView site = emaps.findViewById(R.id.camera_site_show_and_select);
        // "Headquarters" is the site picked at first.
        assertTrue(PortalTestSupport.waitUntil(() -> "Headquarters".contentEquals(site.getText())));
        site.performClick();
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(emaps, "Warehouse") != null));
        // click does not idle the main looper, so the Warehouse request's result is still
        // unhandled when the next site is picked.
        click(emaps, "Warehouse");
        // the Warehouse's e-maps come back, and wait behind the next pick
        Thread.sleep(300);
        site.performClick();
        click(emaps, "Branch Office");
        // The wait result is kept so that a failure message can list every text on the picker.
        boolean shown = PortalTestSupport.waitUntil(() -> LoggedIn.find(emaps, "Branch Plan") != null);
        assertTrue(LoggedIn.texts(emaps).toString(), shown);
        // "Dock Plan" is the map of site 2 and must not appear after site 3's list.
        assertNull(LoggedIn.find(emaps, "Dock Plan"));
    }

    /** With no site new enough for e-maps, the path analysis lists the control center's e-maps. */
    @Test
    public void withNoSiteNewEnoughTheControlCentersEmapsShow() throws Exception {
        MainActivity main = videoAnalysisTab("V1.4.0.0");
        StandInServer.get().data().getAsJsonObject("server").getAsJsonObject("license").addProperty("rsm", true);
        // Every site is set to V1.2.0.0.
        for (JsonElement site : StandInServer.get().data().getAsJsonArray("sites")) {
            site.getAsJsonObject().addProperty("version", "V1.2.0.0");
        }
        // The added map belongs to site 1; with no site new enough, it is expected through the
        // control center's list.
        StandInServer.get().data().getAsJsonArray("emaps").add(JsonParser.parseString(
                "{\"id\":\"3\",\"name\":\"Site Plan\",\"site\":\"1\",\"area\":\"101\",\"filePath\":\"/emap/lobby.png\"}"));
        View emaps = emapPicker(main);
        boolean shown = PortalTestSupport.waitUntil(() -> LoggedIn.find(emaps, "Site Plan") != null);
        assertTrue(LoggedIn.texts(emaps).toString(), shown);
    }

    /** Opens the path analysis's conditions and its e-map picker. */
    static View emapPicker(MainActivity main) throws Exception {
        LoggedIn.tap(main, "Path Analysis");
        Activity reports = next(main);
        reports.findViewById(R.id.video_analysis_type_head_fliter_image).performClick();
        reports.findViewById(R.id.select_site_btn).performClick();
        return reports.findViewById(R.id.emap_site_rootView);
    }

    /** Clicks the row showing the text, as a tap does, but runs nothing of the main looper. */
    static void click(View root, String text) {
        View view = LoggedIn.find(root, text);
        // The row's text view usually has no listener, so the first ancestor that has one takes
        // the click.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the day in the month (0 for January) of the report's calendar, which starts in 2010. */
    static void tapDay(Activity reports, int year, int month, int day) {
        RecyclerView months = findRecycler(reports.findViewById(R.id.mCalendarView));
        RecyclerView.Adapter adapter = months.getAdapter();
        // Each month is one adapter position from January 2010; for example, March 2025 is (2025 -
        // 2010) * 12 + 2 = 182.
        int position = (year - 2010) * 12 + month;
        // The month is created and bound on its own holder, so the RecyclerView never has to
        // scroll to it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(months, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        GridView grid = findGrid(holder.itemView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            // Cells may come back null, and those are skipped; the first cell holding the day's
            // text is clicked.
            View text = cell == null ? null : LoggedIn.find(cell, String.valueOf(day));
            if (text != null) {
                text.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A day the month's grid does not show fails the test.
        throw new AssertionError("no day " + day);
    }

    /**
     * In the report's day calendar, a day picked and then left for another day is drawn again as
     * an ordinary day, also in the cell that showed it picked.
     */
    @Test
    public void aDayLeftForAnotherIsNoLongerMarked() throws Exception {
        MainActivity main = videoAnalysisTab("V1.4.0.0");
        LoggedIn.tap(main, "People Counting");
        Activity reports = next(main);
        reports.findViewById(R.id.video_analysis_type_head_fliter_image).performClick();
        reports.findViewById(R.id.date_show_textView).performClick();
        RecyclerView months = findRecycler(reports.findViewById(R.id.mCalendarView));
        RecyclerView.Adapter adapter = months.getAdapter();
        // March of last year, as an adapter position counted from January 2010.
        int position = (Calendar.getInstance().get(Calendar.YEAR) - 1 - 2010) * 12 + Calendar.MARCH;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(months, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        GridView grid = findGrid(holder.itemView);
        int tenth = -1;
        int eleventh = -1;
        // The loop keeps the last cell index showing "10" and the last showing "11".
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            tenth = cell != null && LoggedIn.find(cell, "10") != null ? i : tenth;
            eleventh = cell != null && LoggedIn.find(cell, "11") != null ? i : eleventh;
        }
        View cell = grid.getAdapter().getView(tenth, null, grid);
        cell.findViewById(R.id.day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same view is passed back as convertView, as a recycled cell would be, so the
        // assertions examine the reused cell.
        grid.getAdapter().getView(tenth, cell, grid);
        // A background on the day marks it as picked.
        assertTrue(cell.findViewById(R.id.day).getBackground() != null);

        grid.getAdapter().getView(eleventh, null, grid).findViewById(R.id.day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        grid.getAdapter().getView(tenth, cell, grid);
        // After "11" is picked, rebinding the old cell must clear its background.
        assertNull(cell.findViewById(R.id.day).getBackground());
    }

    /**
     * Searches depth-first in child order, returns the first RecyclerView found, and returns null
     * if there is none.
     */
    static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches depth-first in the same way for the first GridView, and returns null if there is
     * none.
     */
    static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = findGrid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A custom report spans at most a year, counted in months: from December to the next December
     * is allowed, from November to the next December is not.
     */
    @Test
    public void customRangeIsAtMostAYear() throws Exception {
        MainActivity main = videoAnalysisTab("V1.4.0.0");
        LoggedIn.tap(main, "Vehicle Analysis");
        Activity reports = next(main);
        WebView page = reports.findViewById(R.id.webView);
        reports.findViewById(R.id.video_analysis_type_head_fliter_image).performClick();
        reports.findViewById(R.id.select_site_btn).performClick();
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(reports.getWindow().getDecorView(), "Gate Camera 01") != null));
        LoggedIn.tap(reports, "Gate Camera 01");
        reports.findViewById(R.id.camera_site_selection_ok).performClick();
        LoggedIn.tap(reports, "Custom");
        int year = Calendar.getInstance().get(Calendar.YEAR);

        reports.findViewById(R.id.date_show_textView).performClick();
        // From 1 November of last year to 1 December of this year is 13 months.
        tapDay(reports, year - 1, Calendar.NOVEMBER, 1);
        tapDay(reports, year, Calendar.DECEMBER, 1);
        reports.findViewById(R.id.data_selection_ok).performClick();
        reports.findViewById(R.id.generate_reports_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Too long a range shows a toast with the string os_hcm_TimeIntervalNot365 when the report
        // is generated.
        assertEquals(reports.getString(R.string.os_hcm_TimeIntervalNot365), ShadowToast.getTextOfLatestToast());

        reports.findViewById(R.id.date_show_textView).performClick();
        // From 1 December to the next 1 December is 12 months, which is allowed.
        tapDay(reports, year - 1, Calendar.DECEMBER, 1);
        tapDay(reports, year, Calendar.DECEMBER, 1);
        reports.findViewById(R.id.data_selection_ok).performClick();
        reports.findViewById(R.id.generate_reports_btn).performClick();
        assertTrue(PortalTestSupport.waitUntil(() -> shadowOf(page).getLastEvaluatedJavascript() != null
                && shadowOf(page).getLastEvaluatedJavascript().contains("signalGenerateReport")));
        String report = shadowOf(page).getLastEvaluatedJavascript();
        // The report carries type 4 and both December dates as yyyy-MM-dd.
        assertTrue(report, report.contains("\"reportType\":4,\"beginTime\":\"" + (year - 1) + "-12-01\",\"endTime\":\"" + year + "-12-01\""));
        // each day of the range counts the camera's 108 vehicles of a day
        Calendar from = Calendar.getInstance();
        from.set(year - 1, Calendar.DECEMBER, 1);
        Calendar to = Calendar.getInstance();
        to.set(year, Calendar.DECEMBER, 1);
        // Both Calendars keep the same time of day, so rounding absorbs any daylight-saving hour,
        // and + 1 counts both end days. For example, ends 365 days apart give 366 days and a total
        // of 366 * 108 = 39528.
        long days = Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0) + 1;
        assertTrue(report, report.contains("\"total\":" + days * 108 + "}"));
    }
}
