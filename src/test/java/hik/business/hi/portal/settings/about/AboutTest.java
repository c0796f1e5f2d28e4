package hik.business.hi.portal.settings.about;

import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.core.function.version.remote.MdpVersionDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInWebServer;

/**
 * Job 9: About shows the version and build number and opens the agreement and privacy pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void versionAndDocuments() throws Exception {
        StandInWebServer store = new StandInWebServer();
        try {
            HiConfig.getInstance().setCustomInfo(MdpVersionDelegate.KEY_APP_STORE_URL, store.url());
            MainActivity main = LoggedIn.main();
            LoggedIn.tap(main, "Settings");
            Activity settings = next(main);
            LoggedIn.tap(settings, "About");
            Activity about = next(settings);
            String version = ((TextView) about.findViewById(R.id.hi_portal_about_version)).getText().toString();
            // Only the V1.6.0 prefix is pinned; any build number passes, e.g. "V1.6.0.1234". The
            // version text is also the failure message.
            assertTrue(version, version.matches("V1\\.6\\.0\\.\\d+"));
            assertTrue(LoggedIn.texts(about).contains("HikCentral"));
            // the store has 9.9.0: the page offers it
            assertTrue(waitUntil(() -> LoggedIn.texts(about).contains("Find New Version")));

            // Both document pages are opened from the About activity, and next(about) returns
            // whichever activity the latest tap started.
            LoggedIn.tap(about, "EULA");
            Activity eula = next(about);
            assertTrue(LoggedIn.texts(eula).contains("EULA"));
            WebView web = eula.findViewById(R.id.hi_portal_about_web_webview);
            // the web page, or the app's own copy once the documents follow the language
            assertTrue(shadowOf(web).getLastLoadedUrl().matches("(?i).*(agreement|eula).*"));

            LoggedIn.tap(about, "Privacy Policy");
            Activity privacy = next(about);
            assertTrue(LoggedIn.texts(privacy).contains("Privacy Policy"));
            web = privacy.findViewById(R.id.hi_portal_about_web_webview);
            assertTrue(shadowOf(web).getLastLoadedUrl().matches("(?i).*privacy.*"));
        } finally {
            store.stop();
        }
    }
}
