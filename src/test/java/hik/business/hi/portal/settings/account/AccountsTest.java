package hik.business.hi.portal.settings.account;

import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.settings.account.contract.AccountView;
import hik.business.hi.portal.settings.account.presenter.AccountPresenterImpl;
import standin.ShadowOSAUPortalService;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 3: the saved accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Test
    public void addSwitchAndDelete() throws Exception {
        MainActivity main = LoggedIn.main();
        LoggedIn.tap(main, "admin");
        // The accounts page is the activity main started after the tap on the admin name.
        Activity accounts = next(main);
        // The title's right image opens the login page, where a second account is added.
        accounts.findViewById(R.id.hi_portal_title_right_image).performClick();
        Activity login = next(accounts);
        LoggedIn.logIn(login, "operator", "Oper12345");
        // The later steps read the main page, so they wait until the login page has finished.
        waitUntil(login::isFinishing);
        // back on the main page, which rebuilds its tabs for the new account
        LoggedIn.backTo(main);
        LoggedIn.openMe(main);
        assertTrue(LoggedIn.texts(main).contains("operator"));
        main.findViewById(R.id.my_avatar_container).performClick();
        accounts = next(main);
        // Both saved accounts and the log-out entry are listed.
        assertTrue(LoggedIn.texts(accounts).containsAll(Arrays.asList("operator", "admin", "Log out")));

        // switch back to admin: it logs in with the saved account
        LoggedIn.tap(accounts, "admin");
        // The switch asks for confirmation first, so OK is tapped in the newest dialog's view.
        LoggedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Activity switched = accounts;
        assertTrue(waitUntil(switched::isFinishing));
        assertEquals("Account Switching Success", ShadowToast.getTextOfLatestToast());
        assertEquals("admin", ShadowOSAUPortalService.sessionUser());
        assertEquals("admin", PortalPrefs.getInstance().getUserName());

        // delete operator with a long press
        LoggedIn.backTo(main);
        LoggedIn.openMe(main);
        main.findViewById(R.id.my_avatar_container).performClick();
        accounts = next(main);
        View operatorRow = LoggedIn.find(accounts.getWindow().getDecorView(), "operator");
        ((View) operatorRow.getParent()).performLongClick();
        LoggedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        List<String> texts = LoggedIn.texts(accounts);
        assertFalse(texts.toString(), texts.contains("operator"));
        assertTrue(texts.contains("admin"));
    }

    @Test
    public void aSavedServerWithoutAPortFailsToSwitchAndSaysSo() throws Exception {
        MainActivity main = LoggedIn.main();
        // the login page takes a server without a port (port 80) and saves it as entered
        List<LoginInfo> saved = PortalPrefs.getInstance().getUserLoginInfo();
        // The saved list is read, given the portless entry and written back before the accounts
        // page opens, so the page lists it.
        saved.add(new LoginInfo("operator", "https://127.0.0.1", "Oper12345", true, true));
        PortalPrefs.getInstance().setUserLoginInfo(saved);
        LoggedIn.tap(main, "admin");
        Activity accounts = next(main);
        LoggedIn.tap(accounts, "operator");
        LoggedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        // The switch answers later, so the test waits for the failure toast before checking it.
        waitUntil(() -> "Account Switching Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Account Switching Failed", ShadowToast.getTextOfLatestToast());
        // A failed switch leaves the admin session as it was.
        assertEquals("admin", ShadowOSAUPortalService.sessionUser());
    }

    @Test
    public void aSwitchTellsTheNewAccount() throws Exception {
        // Logging in as operator and then as admin on the same server leaves two saved accounts.
        LoggedIn.main("operator", "Oper12345");
        MainActivity main = LoggedIn.openMe(LoggedIn.mainOnCurrentServer("admin", "Abc12345"));
        // The entry at index 1 is switched to, and the listener must report operator.
        LoginInfo operator = PortalPrefs.getInstance().getUserLoginInfo().get(1);
        LoggedIn.tap(main, "admin");
        FragmentActivity accounts = (FragmentActivity) next(main);
        List<String> told = new ArrayList<>();
        // The presenter is built on the page's first fragment with a listener that collects each
        // reported user name, so one switch should add one name.
        new AccountPresenterImpl((AccountView) accounts.getSupportFragmentManager().getFragments().get(0),
                (info, product, version) -> told.add(info.getUserName())).switchAccount(operator);
        assertTrue(waitUntil(accounts::isFinishing));
        assertEquals(Arrays.asList("operator"), told);
    }
}
