/*
 * Searches resources by name from the resource tab of a logged-in large-screen session. The search
 * page shows one result tab per resource type, plus one for areas, inside a ViewPager. results
 * reads the page of the current tab, so a name present on another tab's page is not taken as a
 * hit. A tapped camera opens in live view, a tapped area opens SearchedAreaDetailActivity with its
 * resources, and an empty keyword brings back the history of earlier keywords.
 */
package hik.business.os.HikcentralMobile.logicalresource;

import static hik.business.os.HikcentralMobile.LicensedServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.LicensedServer;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.logicalresource.view.SearchedAreaDetailActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search by name from the resource tab: one tab of results per resource type and one for areas;
 * a found camera opens in live view, a found area with its resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class ResourceSearchTest {

    private static Activity openSearch() throws Exception {
        MainActivity main = LicensedServer.login();
        // The right-hand title image of the main page opens the search page.
        main.findViewById(R.id.title_right_image).performClick();
        return PortalTestSupport.next(main);
    }

    private static void search(Activity search, String keyword) throws Exception {
        EditText input = search.findViewById(R.id.search_input);
        input.setText(keyword);
        // The search is started through the editor action, as the keyboard's search key would
        // start it; settle then lets the results arrive.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PortalTestSupport.settle(300);
    }

    private static void openResultTab(Activity search, String title) throws Exception {
        TabLayout tabs = search.findViewById(R.id.resource_type_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by the title text in their custom view rather than by position.
            if (LoggedIn.find(tabs.getTabAt(i).getCustomView(), title) != null) {
                tabs.getTabAt(i).select();
            }
        }
        PortalTestSupport.settle(300);
    }

    /** @return the visible results of the tab that shows */
    private static View results(Activity search) {
        View pager = search.findViewById(R.id.resource_list_pager);
        // The ViewPager's child at the current item index is taken as the visible page, which
        // assumes the children are in page order.
        return ((android.view.ViewGroup) pager).getChildAt(((androidx.viewpager.widget.ViewPager) pager).getCurrentItem());
    }

    @Test
    public void camerasDoorsAndAreasAreFoundByName() throws Exception {
        Activity search = openSearch();
        search(search, "Gate");
        shows(search, "Gate Camera 03");
        // Lobby Camera 05 does not contain the keyword, so it must not appear among the results of
        // the shown tab.
        assertEquals(null, LoggedIn.find(results(search), "Lobby Camera 05"));
        // Tapping inside the visible page keeps the tap off same-named views on other tabs.
        LoggedIn.tap(results(search), "Gate Camera 02");
        // Live view holds exactly the one camera that was tapped.
        assertEquals(Collections.singletonList("Gate Camera 02"), LicensedServer.liveViewOf(search));
        openResultTab(search, "Door");
        shows(search, "Gate Door 01");

        // The test switches to the Area tab before the new keyword, so the area results are the
        // ones shown.
        openResultTab(search, "Area");
        // A lower-case part of the name still finds Lobby.
        search(search, "lob");
        shows(search, "Lobby");
        LoggedIn.tap(results(search), "Lobby");
        Activity area = PortalTestSupport.next(search);
        assertTrue(area instanceof SearchedAreaDetailActivity);
        // The area page lists that area's resources of more than one type.
        shows(area, "Lobby Camera 07");
        shows(area, "Lobby Door 02");
    }

    @Test
    public void aNameWithNoMatchFindsNothingAndAnEmptyOneIsNotSearched() throws Exception {
        Activity search = openSearch();
        search(search, "Nowhere");
        // The test waits for No Data because results arrive later; a keyword with no match gives
        // that empty view.
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.find(results(search), "No Data") != null));
        // the keyword went to the history
        search(search, "");
        assertNotEquals(View.VISIBLE, search.findViewById(R.id.search_result_layout).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_layout).getVisibility());
        shows(search, "Nowhere");
    }
}
