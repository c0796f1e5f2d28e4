/*
 * Logs in through LoggedIn.main and checks the Me page: the account name, the server and the items
 * must be shown, with the company info block visible. It then taps each item and checks through
 * next(main) which activity that tap started. The taps run one after another on the same main
 * page, each followed by its own check.
 */
package hik.business.hi.portal.me;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.media.view.MediaActivity;
import hik.business.hi.portal.settings.SettingsActivity;
import hik.business.hi.portal.settings.account.view.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Job 2: after login the main page shows the Me page: the user, the server, the company info
 * and the items, each opening its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    @Test
    public void mePageShowsAccountAndOpensItsItems() throws Exception {
        MainActivity main = LoggedIn.main();
        List<String> texts = LoggedIn.texts(main);
        // texts.toString() is the failure message, so a miss lists everything that was on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("admin", "127.0.0.1", "Media Manager", "Settings")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.hi_portal_company_info_layout).getVisibility());

        LoggedIn.tap(main, "Media Manager");
        assertTrue(next(main) instanceof MediaActivity);
        LoggedIn.tap(main, "Settings");
        assertTrue(next(main) instanceof SettingsActivity);
        LoggedIn.tap(main, "admin");
        assertTrue(next(main) instanceof AccountActivity);
    }
}
