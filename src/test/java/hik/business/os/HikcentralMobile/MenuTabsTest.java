/*
 * Checks, on a large screen, that the main page built after a login turns each menu key into its
 * own tab page, and that a reordered menu survives a second login. Keys are read from
 * HiMenuManager in their stored order and tabs are selected by index. The main looper is idled
 * after each selection so the fragment transaction runs before shown reads the content container.
 * The reorder goes through the menu adapter of the More page's edit mode, and a second
 * mainOnCurrentServer call shows the saved order taking effect.
 */
package hik.business.os.HikcentralMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.menu.view.MenuAdapter;
import hik.business.os.HikcentralMobile.logicalresource.LogicalResourceFragment;
import hik.business.os.HikcentralMobile.person.PersonTabFragment;
import hik.business.os.HikcentralMobile.retrieval.common.popup.InvestigationMenuView;
import hik.business.os.HikcentralMobile.videoanalysis.VideoAnalysisTabFragment;
import hik.business.os.HikcentralMobile.view.TabFragment;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.menu.entity.HiMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * After a login, the main page's tabs for this module's menu keys come from HiMenuDelegateImpl:
 * each key gets its own page and title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTabsTest {

    /**
     * Reads whatever fragment currently sits in the main content container; the result only
     * reflects a tab change after the looper has run pending transactions.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_content);
    }

    // video analysis is offered on large screens only
    @Config(qualifiers = "large")
    @Test
    public void eachMenuKeyOpensItsPage() throws Exception {
        // There is no @Before in this class, so the test resets the shared portal state itself
        // before logging in.
        PortalTestSupport.reset();
        MainActivity main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        List<String> keys = new ArrayList<>();
        for (HiMenu menu : HiMenuManager.getInstance().getMenuArray()) {
            keys.add(menu.getKey());
        }
        // Positions in this list matter. The first four keys become tabs 0 to 3, and the last
        // three sit behind the More tab at index 4.
        assertEquals(Arrays.asList("hcpphone_resource", "hcpphone_view", "hcmphone_alarm",
                "hi_portal_kMy", "hcpphone_invertigation", "hcpphone_videoanalysis", "hcpphone_person"), keys);

        TabLayout tabs = main.findViewById(R.id.main_tab);
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof LogicalResourceFragment);
        // Tab 1 is the second key, hcpphone_view, which shows as a TabFragment.
        tabs.getTabAt(1).select();
        // Without idling, the fragment change from the selection would still be queued, and shown
        // would return the previous page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof TabFragment);
        // the last three are behind "More": move them to the front, as its edit mode does
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        LoggedIn.tap(main, "Edit");
        MenuAdapter order = (MenuAdapter) ((RecyclerView) main.findViewById(R.id.menu_ordered_list)).getAdapter();
        // The positions track the old tail items if each move shifts the items between its two
        // ends by one. After moving 4 to 0, the next item is still at 5; after moving 5 to 1, the
        // last is still at 6. The result is investigation, video analysis and person at 0, 1 and
        // 2, as the checks after the second login expect.
        order.moveItem(4, 0);
        order.moveItem(5, 1);
        order.moveItem(6, 2);
        LoggedIn.tap(main, "Finish");

        // A new main page from logging in again is what shows the order saved by Finish; the
        // earlier main instance is no longer used.
        main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        tabs = main.findViewById(R.id.main_tab);
        // The first tab now opens the investigation page, the first of the moved keys.
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof InvestigationMenuView);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof VideoAnalysisTabFragment);
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof PersonTabFragment);
    }
}
