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
import hik.business.os.tabsfixture.FixtureMenuDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 1, 2 and 4 with a module beside the portal (a fixture for the business modules not in this
 * build): with six menus four tabs and "More", whose edit mode reorders the menus and saves the
 * order; the module's items on the Me page and its rows in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    @After
    public void tearDown() throws Exception {
        FixtureMenuDelegate.install((String[]) null);
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
        }
        return titles;
    }

    @Test
    public void moreTabEditsTheOrder() throws Exception {
        FixtureMenuDelegate.install("hcpphone_resource", "hcpphone_view", "hcmphone_alarm",
                "hcpphone_invertigation", "hcpphone_person", "acsphone_resource");
        MainActivity main = LoggedIn.main();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        assertEquals(Arrays.asList("Resource", "View", "Alarm", "Me", "More"), tabTitles(tabs));
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoggedIn.texts(main).contains("page hcpphone_resource"));

        // "More" lists every menu; "Edit", move Resource behind Alarm, "Finish"
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        LoggedIn.tap(main, "Edit");
        // Back leaves edit mode; the page keeps its title
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoggedIn.texts(main).containsAll(Arrays.asList("More", "Edit")));
        assertFalse(LoggedIn.texts(main).contains("Finish"));
        LoggedIn.tap(main, "Edit");
        RecyclerView grid = main.findViewById(R.id.menu_ordered_list);
        // what dragging the first item onto the third does
        ((MenuAdapter) grid.getAdapter()).moveItem(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        LoggedIn.tap(main, "Finish");
        List<String> saved = new ArrayList<>();
        for (MenuItem item : PortalPrefs.getInstance().getMenus()) {
            saved.add(item.key);
        }
        assertEquals(Arrays.asList("hcmphone_alarm", "hcpphone_view", "hcpphone_resource", "hi_portal_kMy",
                "hcpphone_invertigation", "hcpphone_person"), saved);

        // the next login of this user on this server shows the tabs in that order
        main = LoggedIn.main();
        assertEquals(Arrays.asList("Alarm", "View", "Resource", "Me", "More"),
                tabTitles((TabLayout) main.findViewById(R.id.main_tab)));
    }

    @Test
    public void modulesAddMeItemsAndSettingsRows() throws Exception {
        FixtureMenuDelegate.install("hcmphone_alarm");
        MainActivity main = LoggedIn.main();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        assertEquals(Arrays.asList("Resource", "View", "Alarm", "Me", "More"), tabTitles(tabs));
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoggedIn.texts(main).toString(), LoggedIn.texts(main).contains("fixture item"));
        LoggedIn.tap(main, "Settings");
        assertTrue(LoggedIn.texts(next(main)).contains("fixture setting"));
    }
}
