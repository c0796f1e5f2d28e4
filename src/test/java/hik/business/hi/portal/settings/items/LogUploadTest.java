package hik.business.hi.portal.settings.items;

import static hik.business.hi.portal.PortalTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.common.hi.core.function.config.HiConfig;
import standin.StandInWebServer;

/**
 * Job 8: with logging on, the log files and the crash file go to the log server.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    private StandInWebServer logServer;

    @Before
    public void setUp() throws Exception {
        logServer = new StandInWebServer();
        HiConfig.getInstance().setCustomInfo(LogUploadActivity.KEY_LOG_SERVER_URL, logServer.url() + "send");
    }

    @After
    public void tearDown() {
        logServer.stop();
    }

    private static String waitForToast() throws InterruptedException {
        // Polls for about 10 s at most (200 × 50 ms), idling the main looper each time so the
        // callbacks posted by the background upload get to run; returns null if no toast ever
        // comes.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static Activity logUploadPage() throws Exception {
        MainActivity main = LoggedIn.main();
        LoggedIn.tap(main, "Settings");
        Activity settings = next(main);
        LoggedIn.tap(settings, "Log Upload");
        return next(settings);
    }

    @Test
    public void logsAndCrashAreUploaded() throws Exception {
        Activity activity = logUploadPage();
        View action = activity.findViewById(R.id.hi_portal_upload_log_action);
        // The upload action stays hidden until logging is switched on.
        assertEquals(View.GONE, action.getVisibility());
        activity.findViewById(R.id.hi_portal_upload_log_switcher).performClick();
        assertEquals(View.VISIBLE, action.getVisibility());

        // a crash on some thread reaches the handler the app installed
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("stand-in crash");
        });
        crashing.start();
        // join makes sure the crash handler has finished with the crash before the upload starts.
        crashing.join();

        action.performClick();
        assertEquals("Upload success.", waitForToast());
        JsonArray uploads = StandInWebServer.uploads();
        assertEquals(2, uploads.size());
        JsonObject logs = uploads.get(0).getAsJsonObject();
        JsonObject crash = uploads.get(1).getAsJsonObject();
        // Type "1" marks the log upload and "2" the crash upload.
        assertEquals("1", logs.get("type").getAsString());
        assertEquals("2", crash.get("type").getAsString());
        assertEquals("com.hikvision.hikcentralmobile", crash.get("appID").getAsString());
        // The crash upload is flagged as zipped.
        assertTrue(crash.get("zip").getAsBoolean());
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        // Stopped before the page opens, so nothing is listening when the upload is tried.
        logServer.stop();
        Activity activity = logUploadPage();
        activity.findViewById(R.id.hi_portal_upload_log_switcher).performClick();
        activity.findViewById(R.id.hi_portal_upload_log_action).performClick();
        assertEquals("Upload fail.", waitForToast());
    }
}
