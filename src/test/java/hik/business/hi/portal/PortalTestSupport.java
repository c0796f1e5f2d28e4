/*
 * Drives the app under Robolectric the way a user would, for the job tests. `reset()` clears every
 * static thing an earlier test could leave behind, and each test must call it first. `launch()`
 * and `next()` then follow the app's own intents, one hop at a time. Every activity they build
 * keeps its `ActivityController` in `controllers`, so that `next()` and `leaveAndReturn()` can
 * move it through its lifecycle later. `waitUntil()` and `settle()` alternate idling the main
 * looper with 50 ms sleeps, which lets the main thread and background threads both progress.
 * `loginScreen()` chains these steps into a filled-in login form.
 */
package hik.business.hi.portal;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.login.store.LoginSession;
import hik.business.hi.portal.login.view.LoginPhoneActivity;
import hik.business.hi.portal.module.PortalServerClient;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.common.hi.core.function.network.AppInfoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app from its launcher the way a user goes through it: activities are built from the
 * intents the app starts, the main looper runs, and background work (timers, logins) is waited
 * for in real time, within a bound.
 */
public final class PortalTestSupport {

    /**
     * Keyed by the activity object. `start()` adds every activity it builds, and `next()` removes
     * an entry only when it destroys a finishing activity. Because the map is static, it survives
     * between tests until `reset()` clears it.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    private PortalTestSupport() {
    }

    /**
     * Fresh stand-in server, singletons (portal, subscriptions, subjects) and parameter store, which
     * outlive one test's application though not the app's process; the user has granted the
     * permissions the main module's first tab asks for.
     */
    public static void reset() throws Exception {
        // Cleared first, so controllers of a previous test's activities cannot be found by this
        // test's `next()` or `leaveAndReturn()`.
        controllers.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        StandInServer.reset();
        // Every class named here must declare a static field called `instance` itself.
        // `getDeclaredField` does not search superclasses, and a missing class or field throws, so
        // `reset()` fails rather than skipping it.
        List<String> singletons = new ArrayList<>(Arrays.asList(PortalPrefs.class.getName(),
                PortalServerClient.class.getName(), LoginSession.class.getName(),
                "hik.business.os.HikcentralMobile.common.service.SubscribeManager",
                "hik.common.os.acsintegratemoudle.logicalresource.manager.SubscribeManager",
                // the upgrade steps, which keep the preferences of an earlier test's app
                "hik.business.os.HikcentralMobile.upgrade.UpgradeManager"));
        // the picture subjects, which keep the observers of earlier screens
        for (String subject : new String[]{"Base", "CameraImage", "CarBodyImage", "CarBodyPicture", "CarRecordImage",
                "CardSwipeRecordImage", "FaceFrequencyDetailImage", "FaceFrequencyImage", "PersonFileImage",
                "PersonImage", "ThirdPartyImage", "VisitorImage"}) {
            // For example, "Base" becomes
            // `hik.business.os.HikcentralMobile.core.business.notify.BaseSubject`.
            singletons.add("hik.business.os.HikcentralMobile.core.business.notify." + subject + "Subject");
        }
        for (String type : singletons) {
            Field field = Class.forName(type).getDeclaredField("instance");
            field.setAccessible(true);
            // The receiver is null because the field is static.
            field.set(null, null);
        }
        // The map inside the existing `SharedDataStore` instance is emptied in place. The instance
        // itself is kept, unlike the singletons above.
        Field store = SharedDataStore.class.getDeclaredField("mData");
        store.setAccessible(true);
        ((Map<?, ?>) store.get(SharedDataStore.getInstance())).clear();
    }

    /**
     * The user has agreed to the terms and used this version before, so no agreement or
     * what's-new page comes between the screens.
     */
    public static void returningUser() {
        PortalPrefs.getInstance().setUserAgreement(1);
        // The version code is read from the running application, so it matches whatever build the
        // tests run against.
        PortalPrefs.getInstance().setVersionCodeCurrent(AppInfoUtils.getVersionCode(RuntimeEnvironment.getApplication()));
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the ten-second bound. The looper idles before each check, so
        // work posted to the main thread is seen. A condition that already holds returns after one
        // idle with no sleep. A timeout returns false instead of throwing, so callers wrap the
        // call in `assertTrue`.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Runs the main looper and lets background work go on for this long.
     */
    public static void settle(long millis) throws InterruptedException {
        // Sleeps in 50 ms steps until at least `millis` have passed. For example, 120 gives steps
        // at 0, 50 and 100, so 150 ms in all. A value of 0 sleeps not at all and only idles once.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs whatever background work posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches the launcher activity, as the home screen does.
     */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /**
     * @return the next activity the given one starts (waited for), built and shown
     */
    public static Activity next(Activity from) throws Exception {
        // The result is ignored here; a timeout shows up as a null intent below. `peek` leaves the
        // intent in place, while `getNextStartedActivity` consumes it, so a later call sees the
        // following intent.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        // The new activity is fully set up before the previous one is paused and stopped.
        Activity next = start(intent);
        // the one left behind stops, and goes when it finished itself
        ActivityController<?> previous = controllers.get(from);
        // An activity that is not finishing stays stopped in the map, so `leaveAndReturn()` can
        // still reach it. One that already destroyed itself is left untouched.
        if (previous != null && !from.isDestroyed()) {
            previous.pause().stop();
            if (from.isFinishing()) {
                previous.destroy();
                controllers.remove(from);
            }
        }
        // Runs what the pause, stop and destroy callbacks posted before the caller inspects the
        // new screen.
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    private static Activity start(Intent intent) {
        try {
            // Only explicit intents that carry a component can be followed, because the class is
            // resolved from its name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // `setup()` takes the activity through create, start, resume and visible in one call.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked, so `start()` and its callers need no checked exception for this
            // case.
            throw new AssertionError(e);
        }
    }

    /**
     * The user leaves the app from this activity (home key) and comes back to it.
     */
    public static void leaveAndReturn(Activity activity) {
        // The activity must have come from `launch()` or `next()`; otherwise no controller is
        // found.
        ActivityController<?> controller = controllers.get(activity);
        controller.pause().stop();
        // Idling between stop and restart lets work posted while leaving finish before the
        // activity comes back.
        shadowOf(Looper.getMainLooper()).idle();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types into the field with this id, as a user replaces its text.
     */
    public static void type(View root, int id, String text) {
        EditText edit = root.findViewById(id);
        // Focus is taken first, as when a user taps the field. `setText` then replaces the whole
        // text, and an empty string clears it.
        edit.requestFocus();
        edit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

/**
     * Starts the app (as a {@link #returningUser()}) and fills the login form.
     */
    public static Activity loginScreen(String server, String port, boolean https, String user, String password) throws Exception {
        // Two hops: the launcher activity, the one it starts, and the one that one starts. Any
        // extra page in between fails the check below.
        Activity login = next(next(launch()));
        if (!(login instanceof LoginPhoneActivity)) {
            throw new AssertionError("not the login screen: " + login);
        }
        View root = login.getWindow().getDecorView();
        type(root, R.id.server_address_edit, server);
        // The switcher id is looked up inside the HTTP row, because the same id also sits in other
        // rows, such as remember-password.
        CompoundButton httpsSwitch = root.findViewById(R.id.hi_portal_login_http_layout)
                .findViewById(R.id.hi_portal_item_login_switcher);
        httpsSwitch.setChecked(https);
        // after the switch, which puts the protocol's default port in
        type(root, R.id.portEditText, port);
        type(root, R.id.usernameEditText, user);
        type(root, R.id.passwordEditText, password);
        return login;
    }

    /**
     * Returned without being clicked, so callers can check `isEnabled()` first. Unlike `click()`,
     * clicking it does not idle the looper.
     */
    public static Button loginButton(Activity login) {
        return login.findViewById(R.id.phone_ok_layout).findViewById(R.id.hi_portal_login_btn);
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        // `performClick()` returns false when the view has no click listener. That case fails
        // loudly instead of passing silently.
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
