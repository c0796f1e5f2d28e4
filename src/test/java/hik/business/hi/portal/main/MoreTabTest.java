/*
 * Runs a logged-in main page under Robolectric and drives its bottom tabs. It checks the tab
 * titles, and that the first tab shows the logical resource fragment. It checks that the More
 * page's edit mode saves a new menu order, which the next login turns into tabs. A second test
 * opens Settings and looks for a row that a module adds. Both tests start from LoggedIn.main. The
 * main looper is idled after each tab switch so the posted fragment work has run before anything
 * is asserted.
 */
package hik.business.hi.portal.main;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.menu.model.MenuItem;
import hik.business.hi.portal.menu.view.MenuAdapter;
import hik.business.os.HikcentralMobile.logicalresource.LogicalResourceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 1, 2 and 4 with the business modules of this build beside the portal: with their five
 * menus and Me, four tabs and "More", whose edit mode reorders the menus and saves the order; a
 * module's rows in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    /**
     * Each tab carries a custom view, so the title is read from its tv_tab TextView instead of the
     * tab's own text; a tab without a custom view would throw here.
     */
    private static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
        }
        return titles;
    }

    @Test
    public void moreTabEditsTheOrder() throws Exception {
        MainActivity main = LoggedIn.main();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        assertEquals(Arrays.asList("Resource", "View", "Alarm", "Me", "More"), tabTitles(tabs));
        tabs.getTabAt(0).select();
        // Selecting a tab posts the page switch to the main looper; idling runs it so the fragment
        // is attached and visible before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof LogicalResourceFragment && page.isVisible()));

        // "More" lists every menu; "Edit", move Resource behind Alarm, "Finish"
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        LoggedIn.tap(main, "Edit");
        // Back leaves edit mode; the page keeps its title
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Both texts must still be on screen and Finish must be gone, which shows the page has
        // left edit mode.
        assertTrue(LoggedIn.texts(main).containsAll(Arrays.asList("More", "Edit")));
        assertFalse(LoggedIn.texts(main).contains("Finish"));
        LoggedIn.tap(main, "Edit");
        RecyclerView grid = main.findViewById(R.id.menu_ordered_list);
        // what dragging the first item onto the third does
        ((MenuAdapter) grid.getAdapter()).moveItem(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        LoggedIn.tap(main, "Finish");
        // The order is read back from PortalPrefs rather than from the screen, so this proves
        // Finish stored it. Moving index 0 to 2 turns resource, view, alarm into view, alarm,
        // resource; the menus after position 2 keep their places.
        List<String> saved = new ArrayList<>();
        for (MenuItem item : PortalPrefs.getInstance().getMenus()) {
            saved.add(item.key);
        }
        assertEquals(Arrays.asList("hcpphone_view", "hcmphone_alarm", "hcpphone_resource", "hi_portal_kMy",
                "hcpphone_invertigation", "hcpphone_person"), saved);

        // the next login of this user on this server shows the tabs in that order
        main = LoggedIn.main();
        assertEquals(Arrays.asList("View", "Alarm", "Resource", "Me", "More"),
                tabTitles((TabLayout) main.findViewById(R.id.main_tab)));
    }

    @Test
    public void modulesAddSettingsRows() throws Exception {
        MainActivity main = LoggedIn.main();
        LoggedIn.tap(main, "Settings");
        // next(main) is the activity the Settings tap started, and its texts must include the
        // module's row.
        assertTrue(LoggedIn.texts(next(main)).contains("Net Work Connection"));
    }
}
