/*
 * Checks in Robolectric that, with no active network, the app still logs in and its modules'
 * analytics events reach the Flurry agent's local store. It switches the network off, logs in and
 * flips a settings switch. It then polls the agent's stored frames until both the login event and
 * the settings event are found.
 */
package hik.common.os.authbusiness.flurry;

import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.View;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Job 3 of push and analytics: with no network the app starts and logs in, and the events its
 * modules log are kept by the Flurry agent to be sent later. The agent keeps the first
 * application it is given for the whole process, so this test runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.flurry.")
public class FlurryEventsTest {

    /**
     * Captures the value of the fl.event.name key as it appears in the stored JSON text.
     */
    private static final Pattern EVENT = Pattern.compile("\"fl\\.event\\.name\":\"([^\"]+)\"");

    /** @return the names of the events in the frames the Flurry agent has stored to send */
    private static List<String> storedEvents(Context context) throws IOException {
        List<String> names = new ArrayList<>();
        // Files.walk throws when the folder does not exist yet; the caller's wait treats that
        // IOException as not found and polls again.
        try (Stream<Path> files = Files.walk(new File(context.getFilesDir(), ".fstreaming").toPath())) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // ISO-8859-1 maps every byte to one character, so binary parts of a frame never
                // break the read and the ASCII key and value stay intact.
                Matcher event = EVENT.matcher(new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1));
                while (event.find()) {
                    // Event names are stored Base64-encoded, so each match is decoded back to its
                    // UTF-8 text.
                    names.add(new String(Base64.decode(event.group(1), Base64.DEFAULT), StandardCharsets.UTF_8));
                }
            }
        }
        return names;
    }

    @Test
    public void eventsAreKeptForFlurryWhileOffline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to the app.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = LoggedIn.main();
        LoggedIn.tap(main, "Settings");
        View render = LoggedIn.find(next(main).getWindow().getDecorView(), "Play Render Set");
        ((View) render.getParent()).findViewById(hik.business.os.HikcentralMobile.R.id.setting_item_switch).performClick();
        assertTrue(waitUntil(() -> {
            try {
                return storedEvents(app).containsAll(Arrays.asList("Login_Normal", "Settings_OpenDisplayDetectionFrame"));
            } catch (IOException e) {
                return false;
            }
        }));
    }
}
