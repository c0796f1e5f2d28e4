/*
 * Covers the normal login flow. Each test resets state, marks the user as returning, fills the
 * form through `PortalTestSupport.loginScreen`, and follows the app to the main page.
 * `ShadowOSAUPortalService.sessionUser()` and the `PortalPrefs` singleton show which account
 * logged in and what was saved. Later launches in the same test read back the saved server and
 * account history.
 */
package hik.business.hi.portal.login;

import static hik.business.hi.portal.PortalTestSupport.loginButton;
import static hik.business.hi.portal.PortalTestSupport.loginScreen;
import static hik.business.hi.portal.PortalTestSupport.click;
import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.type;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.main.MainPhoneActivity;
import hik.business.os.HikcentralMobile.logicalresource.LogicalResourceFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ShadowOSAUPortalService;

/**
 * Job 2: the login form logs in through the portal's client and the auth layer and opens the
 * main page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void setUp() throws Exception {
        PortalTestSupport.reset();
        PortalTestSupport.returningUser();
    }

    @Test
    public void typedAccountLogsInAndOpensTheMainPage() throws Exception {
        Activity login = loginScreen("127.0.0.1", "443", true, "admin", "Abc12345");
        // The button is only enabled once every field has text; the next test checks the opposite
        // case.
        assertTrue(loginButton(login).isEnabled());
        loginButton(login).performClick();

        Activity main = next(login);
        assertTrue(main instanceof MainPhoneActivity);
        assertEquals("admin", ShadowOSAUPortalService.sessionUser());
        // the main page opens on the main business module's first tab
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0) instanceof LogicalResourceFragment);
        // The user name is saved to preferences once login succeeds.
        assertEquals("admin", PortalPrefs.getInstance().getUserName());
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        Activity login = loginScreen("127.0.0.1", "443", true, "admin", "");
        // An empty password alone is enough to keep the button disabled.
        assertFalse(loginButton(login).isEnabled());
    }

    @Test
    public void domainUserLogsInAndTheHistoryFillsTheForm() throws Exception {
        // The Java literal holds a single backslash, so the user name is sent with exactly one
        // backslash between domain and user.
        Activity login = loginScreen("127.0.0.1", "443", true, "CORP\\jdoe", "Domain123");
        loginButton(login).performClick();
        assertTrue(next(login) instanceof MainPhoneActivity);
        assertEquals("CORP\\jdoe", ShadowOSAUPortalService.sessionUser());

        // next start: the login screen offers the server and the account used before
        login = next(next(PortalTestSupport.launch()));
        View root = login.getWindow().getDecorView();
        // Both fields are cleared so that the asserts below can only pass if the history pick
        // fills them.
        type(root, R.id.server_address_edit, "");
        type(root, R.id.usernameEditText, "");
        click(root, R.id.sever_history_expand);
        ListView servers = root.findViewById(R.id.login_account_list_listview);
        // Only one server has been used, so the history holds one entry.
        assertEquals(1, servers.getAdapter().getCount());
        // Lays out the list's rows, so that `performItemClick` has a row at position 0 to click.
        shadowOf(servers).populateItems();
        shadowOf(servers).performItemClick(0);
        assertEquals("127.0.0.1", ((TextView) root.findViewById(R.id.server_address_edit)).getText().toString());
        assertEquals("443", ((TextView) root.findViewById(R.id.portEditText)).getText().toString());
        assertEquals("CORP\\jdoe", ((TextView) root.findViewById(R.id.usernameEditText)).getText().toString());

        type(root, R.id.passwordEditText, "Domain123");
        loginButton(login).performClick();
        assertTrue(next(login) instanceof MainPhoneActivity);
    }

    @Test
    public void rememberedAccountsKeepTheirTicketOnlyWhenAsked() throws Exception {
        Activity login = loginScreen("127.0.0.1", "443", true, "operator", "Oper12345");
        ((CompoundButton) login.findViewById(R.id.hi_portal_login_remeberpwd_layout)
                .findViewById(R.id.hi_portal_item_login_switcher)).setChecked(false);
        loginButton(login).performClick();
        assertTrue(next(login) instanceof MainPhoneActivity);
        // Same server and protocol as the first login, so both accounts end up under one server
        // entry.
        login = loginScreen("127.0.0.1", "443", true, "admin", "Abc12345");
        ((CompoundButton) login.findViewById(R.id.hi_portal_login_remeberpwd_layout)
                .findViewById(R.id.hi_portal_item_login_switcher)).setChecked(true);
        loginButton(login).performClick();
        assertTrue(next(login) instanceof MainPhoneActivity);

        // The map is keyed by protocol, host and port joined into one string, each key holding the
        // accounts used on that server.
        List<LoginInfo> accounts = PortalPrefs.getInstance().getServerToUserLoginInfo().get("https://127.0.0.1:443");
        assertEquals(2, accounts.size());
        for (LoginInfo account : accounts) {
            assertTrue(account.isHttps());
            // The account's user name is the assertion message. Only `admin`, logged in with the
            // switch on, may be remembered.
            assertEquals(account.getUserName(), "admin".equals(account.getUserName()), account.isRememberPassword());
            // A stored password is non-empty exactly when remember-password was on for that
            // account.
            assertEquals(account.getUserName(), account.isRememberPassword(), !account.getPassword().isEmpty());
        }
    }
}
