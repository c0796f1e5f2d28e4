/*
 * Runs the start-up version check under Robolectric against a local web server whose URL is stored
 * in HiConfig as the app store address. startAndCheck launches LoadingActivity and takes the
 * CheckVersionService intent it started. It calls onHandleIntent directly on the test thread, then
 * advances the main looper so any dialog appears. The tests check three things: a newer store
 * version brings a dialog whose Upgrade opens the download address, an equal or skipped version
 * brings nothing, and VersionChecker compares version strings by number.
 */
package hik.business.hi.portal.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import hik.business.hi.portal.LoggedIn;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.core.function.prefs.PreferencesStore;
import hik.common.hi.core.function.version.VersionChecker;
import hik.common.hi.core.function.version.remote.MdpVersionDelegate;
import standin.StandInServer;
import standin.StandInWebServer;

/**
 * Job 10: at start the app asks the app store for the newest version and offers the update.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private StandInWebServer store;

    @Before
    public void setUp() throws Exception {
        // Server data is reset because the skip test edits it, and the skipped version is cleared
        // so an earlier skip cannot hide the dialog.
        StandInServer.reset();
        store = new StandInWebServer();
        HiConfig.getInstance().setCustomInfo(MdpVersionDelegate.KEY_APP_STORE_URL, store.url());
        PreferencesStore.getInstance().saveSkipVersion("");
    }

    @After
    public void tearDown() {
        store.stop();
    }

    /** Launches the app and runs the version check it starts; returns the activity in front. */
    private Activity startAndCheck() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity loading = Robolectric.buildActivity(hik.business.hi.portal.loading.LoadingActivity.class, launch).setup().get();
        Intent check = shadowOf((Application) context).getNextStartedService();
        assertEquals(CheckVersionService.class.getName(), check.getComponent().getClassName());
        // The recorded service start is not run by Robolectric, so the service is built here and
        // its handler called synchronously.
        CheckVersionService service = Robolectric.buildService(CheckVersionService.class, check).create().get();
        service.onHandleIntent(check);
        // Three seconds of looper time let work posted back to the main thread, such as the
        // dialog, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return loading;
    }

    @Test
    public void newerVersionInTheStoreIsOffered() {
        startAndCheck();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        List<String> texts = LoggedIn.texts(dialog.getWindow().getDecorView());
        // 9.9.0 is the version the store data gives by default, as the skip test below also relies
        // on.
        assertTrue(texts.toString(), texts.contains("9.9.0"));
        // "Upgrade" opens the download address the store gave
        LoggedIn.tap(dialog.getWindow().getDecorView(), "Upgrade");
        Intent download = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.app-store.example/download/hikcentral.apk", download.getDataString());
    }

    @Test
    public void sameOrSkippedVersionIsNotOffered() {
        // The store's entry for this app is edited to 1.6.0, which must count as no update.
        StandInServer.get().data().getAsJsonObject("appStore").getAsJsonObject("apps")
                .getAsJsonObject("com.hikvision.hikcentralmobile").addProperty("versionName", "1.6.0");
        startAndCheck();
        assertNull(ShadowDialog.getLatestDialog());

        // reset brings 9.9.0 back; skipping exactly that version must also keep the dialog away.
        StandInServer.reset();
        VersionChecker.getInstance().setSkipVersion("9.9.0");
        startAndCheck();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionsCompareByNumber() {
        VersionChecker checker = VersionChecker.getInstance();
        // Parts compare as numbers, so 10 beats 6. A missing part is lower (1.6 before 1.6.1). A
        // leading V is stripped by the caller. An empty newest version is never an update.
        assertTrue(checker.isUpdateAvailable("1.6.0", "1.10.0"));
        assertTrue(checker.isUpdateAvailable("1.6", "1.6.1"));
        assertTrue(checker.isUpdateAvailable("1.6.0", "V1.6.1".substring(1)));
        assertFalse(checker.isUpdateAvailable("1.10.0", "1.9.9"));
        assertFalse(checker.isUpdateAvailable("1.6.0", "1.6.0"));
        assertFalse(checker.isUpdateAvailable("1.6.0", ""));
    }
}
