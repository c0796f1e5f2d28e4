/*
 * Checks how the main page's tabs are built. The first two tests log in through `LoggedIn` against
 * the `StandInServer` data and compare `PortalConfig`'s key lists, the `HiMenuManager` menus and
 * the fragment shown. The third test builds `MainPhoneActivity` without any lifecycle and calls
 * `collectMenuKeys` and `limitVisibleMenus` directly on menus made by `menus()`. `reset()` is
 * called inside the tests that need it, not in a `@Before`.
 */
package hik.business.hi.portal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.me.MeMenuFragment;
import hik.business.os.HikcentralMobile.logicalresource.LogicalResourceFragment;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.menu.entity.HiMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * Job 1: the main page's tabs come from the menu keys the server allows and the modules in the
 * build, plus Me; the rules of their order and number.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Keeps the menus' order, so the assertions also check the order of the tabs.
     */
    private static List<String> keys(List<HiMenu> menus) {
        List<String> keys = new ArrayList<>();
        for (HiMenu menu : menus) {
            keys.add(menu.getKey());
        }
        return keys;
    }

    private static List<HiMenu> menus(String... keys) {
        List<HiMenu> menus = new ArrayList<>();
        for (String key : keys) {
            // Only the key is read by these tests. For example, "a" gives a menu whose third
            // argument is "a_tab".
            menus.add(new HiMenu(key, key, key + "_tab", 0, "m"));
        }
        return menus;
    }

    @Test
    public void tabsAfterLoginShowTheirModulesPages() throws Exception {
        PortalTestSupport.reset();
        MainActivity main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        // the server (type 0, V1.4.0.0, monitoring licensed) allows the business keys; the main
        // business module and the alarm module answer their own (video analysis needs a large
        // screen), and Me joins them as the fourth
        assertEquals(Arrays.asList("hcpphone_resource", "hcpphone_view", "hcmphone_alarm",
                "hcpphone_invertigation", "hcpphone_videoanalysis", "hcpphone_person", "hi_portal_kMy"),
                PortalConfig.getInstance().getSecondaryKeys());
        // Compared with the secondary keys above, `hcpphone_videoanalysis` is missing here and
        // `hi_portal_kMy` has moved to the fourth place.
        assertEquals(Arrays.asList("hcpphone_resource", "hcpphone_view", "hcmphone_alarm", "hi_portal_kMy",
                "hcpphone_invertigation", "hcpphone_person"), keys(HiMenuManager.getInstance().getMenuArray()));
        // the main page opens on the first tab; Me is the last
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_background).getVisibility());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_content);
        assertTrue(String.valueOf(shown), shown instanceof LogicalResourceFragment);
        LoggedIn.openMe(main);
        shown = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_content);
        assertTrue(String.valueOf(shown), shown instanceof MeMenuFragment);
    }

    @Test
    public void accessControlServerGetsItsOwnKeys() throws Exception {
        PortalTestSupport.reset();
        JsonObject server = StandInServer.get().data().getAsJsonObject("server");
        // Changing only the server's `type` property switches the main keys to the `acsphone` set
        // and leaves the secondary keys null.
        server.addProperty("type", 3);
        MainActivity main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        assertEquals(Arrays.asList("acsphone_resource", "hcmphone_alarm", "hi_portal_kMy"), PortalConfig.getInstance().getMainKeys());
        assertEquals(null, PortalConfig.getInstance().getSecondaryKeys());
        // "Me" is the label of the `hi_portal_kMy` tab in the default locale.
        assertTrue(LoggedIn.texts(main).contains("Me"));
    }

    @Test
    public void meJoinsTheKeysAndTheTabsAreCapped() {
        // `get()` only constructs the activity; no `onCreate` runs, and the two methods are called
        // on it as it stands.
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainPhoneActivity.class).get();
        // up to four keys: Me goes last; more: Me is the fourth
        assertEquals(Arrays.asList("a", "b", "c", "hi_portal_kMy"), main.collectMenuKeys(menus("a", "b", "c")));
        // With six keys, "hi_portal_kMy" is inserted at index 3 and the remaining keys follow it.
        assertEquals(Arrays.asList("a", "b", "c", "hi_portal_kMy", "d", "e", "f"),
                main.collectMenuKeys(menus("a", "b", "c", "d", "e", "f")));
        // A key list that already holds "hi_portal_kMy" is returned as given: Me is neither moved
        // nor added twice.
        assertEquals(Arrays.asList("hi_portal_kMy", "a"), main.collectMenuKeys(menus("hi_portal_kMy", "a")));
        // five tabs fit; with more, four stay and the fifth place is "More"
        assertEquals(5, main.limitVisibleMenus(menus("a", "b", "c", "d", "e")).size());
        // Six menus come back as the first four only; the fifth place is not among the returned
        // menus.
        assertEquals(Arrays.asList("a", "b", "c", "d"), keys(main.limitVisibleMenus(menus("a", "b", "c", "d", "e", "f"))));
    }
}
