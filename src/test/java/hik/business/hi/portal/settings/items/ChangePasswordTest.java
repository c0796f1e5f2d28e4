/*
 * Opens Change Password from the settings and waits for the server's rule prompt to load. It then
 * submits forms and reads the toast each one raises. The first test covers mismatched new
 * passwords, a wrong old password, a password too weak for the server's level and finally a
 * success, which closes the page and leads to the login page. The second checks typing rules: a
 * 3-character password keeps the button disabled, and input containing a space is not taken.
 */
package hik.business.hi.portal.settings.items;

import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.type;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: changing the password from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private static Activity changePasswordPage() throws Exception {
        MainActivity main = LoggedIn.main();
        LoggedIn.tap(main, "Settings");
        Activity settings = next(main);
        LoggedIn.tap(settings, "Change Password");
        Activity page = next(settings);
        // The prompt text comes from the server's strength level, so the page is only ready once
        // that text is non-empty.
        waitUntil(() -> ((TextView) page.findViewById(R.id.password_tip_content)).length() > 0);
        return page;
    }

    private static String submit(Activity page, String old, String password, String confirm) throws Exception {
        View root = page.getWindow().getDecorView();
        type(root, R.id.old_password_edit, old);
        type(root, R.id.new_password_edit, password);
        type(root, R.id.confirm_password_edit, confirm);
        // Without the reset, the toast from the previous submit would satisfy the wait below at
        // once, and the wrong text would be returned.
        ShadowToast.reset();
        page.findViewById(R.id.modify_password_btn).performClick();
        // The wait's result is ignored; if no toast arrives, null is returned and the caller's
        // assertion fails on it.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changeWithTypedPasswords() throws Exception {
        Activity page = changePasswordPage();
        // the rule prompt for the server's strength level (2: medium)
        assertEquals("Login Pwd Tip Middle",
                ((TextView) page.findViewById(R.id.password_tip_content)).getText().toString());

        assertEquals("Two Password Not Same", submit(page, "Abc12345", "Abc12345x", "Abc12345y"));
        // Only the start of the message is pinned; anything the app appends after it is not
        // checked.
        assertTrue(submit(page, "wrong123", "Abc12345x", "Abc12345x").startsWith("Old Password Not Correct"));
        // too weak for the level: the server refuses with the level's rule
        assertEquals("Login Pwd Tip Middle", submit(page, "Abc12345", "abcdefgh", "abcdefgh"));
        // None of the refused attempts closes the page.
        assertFalse(page.isFinishing());

        assertEquals("Modify Pwd Success", submit(page, "Abc12345", "Xyz98765", "Xyz98765"));
        assertTrue(page.isFinishing());
        // A successful change ends with the login page, so the user has to log in again with the
        // new password.
        assertTrue(next(page) instanceof LoginActivity);
    }

    @Test
    public void shortPasswordKeepsTheButtonOff() throws Exception {
        Activity page = changePasswordPage();
        View root = page.getWindow().getDecorView();
        type(root, R.id.old_password_edit, "Abc12345");
        type(root, R.id.new_password_edit, "Ab1");
        type(root, R.id.confirm_password_edit, "Ab1");
        assertFalse(page.findViewById(R.id.modify_password_btn).isEnabled());
        // a space is no password character: it is not taken
        type(root, R.id.new_password_edit, "Abc12345 ");
        // The whole typed string is refused and the field ends up empty, not just missing the
        // trailing space.
        assertEquals("", ((TextView) page.findViewById(R.id.new_password_edit)).getText().toString());
    }
}
