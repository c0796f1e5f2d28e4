package hik.business.hi.portal;

import static hik.business.hi.portal.PortalTestSupport.launch;
import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.menu.view.MenuAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the app, logs in on the stand-in server through the login screen as a user does, and
 * hands over the main page; plus finding and tapping what the screen shows.
 */
public final class LoggedIn {

    private LoggedIn() {
    }

    public static MainActivity main() throws Exception {
        return main("admin", "Abc12345");
    }

    public static MainActivity main(String user, String password) throws Exception {
        PortalTestSupport.reset();
        return openMe(mainOnCurrentServer(user, password));
    }

    /** Logs in on the stand-in server as the test has set it; the main page as it opens. */
    public static MainActivity mainOnCurrentServer(String user, String password) throws Exception {
        PortalTestSupport.returningUser();
        Activity login = next(next(launch()));
        logIn(login, user, password);
        return (MainActivity) next(login);
    }

    /**
     * Logs in over http on the stand-in server at this port (the test has set its data so), as a
     * user types it; the main page as it opens.
     */
    public static MainActivity mainOverHttp(int port) throws Exception {
        PortalTestSupport.returningUser();
        Activity login = PortalTestSupport.loginScreen("127.0.0.1", String.valueOf(port), false, "admin", "Abc12345");
        PortalTestSupport.loginButton(login).performClick();
        return (MainActivity) next(login);
    }

    /** Taps the Me tab when the main page has a tab bar (it opens on its first tab). */
    public static MainActivity openMe(MainActivity main) {
        if (main.findViewById(R.id.main_tab_background).getVisibility() != View.VISIBLE) {
            return main;
        }
        openTab(main, "Me");
        return main;
    }

    /** Taps the tab with this title; whether there is one. */
    public static boolean openTab(MainActivity main, String title) {
        TabLayout tabs = main.findViewById(R.id.main_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (find(tabs.getTabAt(i).getCustomView(), title) != null) {
                tabs.getTabAt(i).select();
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the tab with this title; one behind "More" is first moved to the front in More's edit
     * mode, as a user does, and the login runs again, which shows the new order.
     * @return the main page on that tab
     */
    public static MainActivity inFront(MainActivity main, String title, Callable<MainActivity> login) throws Exception {
        if (openTab(main, title)) {
            return main;
        }
        openTab(main, "More");
        tap(main, "Edit");
        RecyclerView list = main.findViewById(R.id.menu_ordered_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), title) != null) {
                ((MenuAdapter) list.getAdapter()).moveItem(list.getChildAdapterPosition(list.getChildAt(i)), 0);
                break;
            }
        }
        tap(main, "Finish");
        MainActivity shown = login.call();
        openTab(shown, title);
        return shown;
    }

    /** Fills the login screen with the stand-in server and the account, and taps the button. */
    public static void logIn(Activity login, String user, String password) {
        View root = login.getWindow().getDecorView();
        type(root, R.id.server_address_edit, "127.0.0.1");
        type(root, R.id.portEditText, "443");
        ((CompoundButton) root.findViewById(R.id.hi_portal_login_http_layout)
                .findViewById(R.id.hi_portal_item_login_switcher)).setChecked(true);
        type(root, R.id.portEditText, "443");
        type(root, R.id.usernameEditText, user);
        type(root, R.id.passwordEditText, password);
        login.findViewById(R.id.phone_ok_layout).findViewById(R.id.hi_portal_login_btn).performClick();
    }

    /** The user comes back to this stopped activity, as when the ones above it finish. */
    public static void backTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** @return the texts of the visible text views under the view */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the visible text, or the nearest of its parents that handles taps. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the visible text under the view, or the nearest of its parents that handles taps (a row of a list). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** @return the visible view showing this text, or null */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
