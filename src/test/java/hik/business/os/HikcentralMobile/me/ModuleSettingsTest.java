/*
 * Drives the settings page of the Me tab against LicensedServer. Through choose it opens the
 * network access, stream and time zone pages, taps an option on each and backs out, then checks
 * that the rows show the choices. The thumbnail switch is flipped against its current preference
 * and read back. A fresh login after ShadowOSBAppConfigs.reset checks that the saved proxy access
 * type is applied again. The second test checks that a visit without a tap leaves the saved
 * stream.
 */
package hik.business.os.HikcentralMobile.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.hik.hui.huiwitch.HUISwitch;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.HikcentralMobile.LicensedServer;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.DEVICE_ACCESS_MODE;
import hik.common.os.hcmbasebusiness.domain.OSBAppConfigs;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ShadowOSBAppConfigs;

/**
 * The module's rows on the settings page open its pages; each page saves the user's choice, the
 * row shows it, and the code that reads it gets it (the access type at the next login).
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleSettingsTest {

    /** Opens the row's page, taps the choice and leaves the page by its back button. */
    private static void choose(Activity settings, String row, String choice, int back) throws Exception {
        // The row's page is the next started activity; the back button's id differs by page, hence
        // the parameter: access_type_title_left_image on the network page, title_back_btn
        // elsewhere.
        LoggedIn.tap(settings, row);
        Activity page = PortalTestSupport.next(settings);
        LoggedIn.tap(page, choice);
        page.findViewById(back).performClick();
        // Returns to the settings activity so its rows can be read or tapped again.
        LoggedIn.backTo(settings);
    }

    @Test
    public void eachPageSavesItsChoice() throws Exception {
        // Sets up the server data that enter logs in against.
        LicensedServer.data();
        MainActivity main = LoggedIn.openMe(LicensedServer.enter());
        LoggedIn.tap(main, "Settings");
        Activity settings = PortalTestSupport.next(main);

        choose(settings, settings.getString(R.string.os_hcm_NetWorkConnection),
                settings.getString(R.string.os_hcm_ProxyMode), R.id.access_type_title_left_image);
        choose(settings, settings.getString(R.string.os_hcm_CodeStreamSetting),
                settings.getString(R.string.os_hcm_SubStream), R.id.title_back_btn);
        choose(settings, settings.getString(R.string.os_hcm_TimeZoneSetting),
                settings.getString(R.string.os_hcm_DeviceTime), R.id.title_back_btn);
        assertTrue(LoggedIn.texts(settings).containsAll(Arrays.asList(settings.getString(R.string.os_hcm_ProxyMode),
                settings.getString(R.string.os_hcm_SubStream), settings.getString(R.string.os_hcm_DeviceTime))));
        // Reading the current value first flips the switch to the opposite whatever the default,
        // so the saved preference must change.
        boolean thumbnails = AppPreferences.getInstance().isActivityThumbnail();
        View row = (View) LoggedIn.find(settings.getWindow().getDecorView(),
                settings.getString(R.string.os_hcm_ActiveThumbnail)).getParent();
        ((HUISwitch) row.findViewById(R.id.setting_item_switch)).setChecked(!thumbnails);
        assertEquals(!thumbnails, AppPreferences.getInstance().isActivityThumbnail());

        // the app starts again: the native library's settings start empty, the login sets them
        ShadowOSBAppConfigs.reset();
        // Logs in again on the reset native settings; the access type can now come only from the
        // saved choice.
        LicensedServer.enter();
        assertEquals(DEVICE_ACCESS_MODE.PROXY.getValue(), OSBAppConfigs.getDeviceAccessType());
    }

    /** Leaving the stream page without a tap keeps the row on the saved stream. */
    @Test
    public void theStreamPageLeftWithoutATapKeepsTheSavedStream() throws Exception {
        LicensedServer.data();
        MainActivity main = LoggedIn.openMe(LicensedServer.enter());
        LoggedIn.tap(main, "Settings");
        Activity settings = PortalTestSupport.next(main);
        String stream = settings.getString(R.string.os_hcm_CodeStreamSetting);
        // Saving the sub stream first makes a later untapped visit distinguishable from the
        // default.
        choose(settings, stream, settings.getString(R.string.os_hcm_SubStream), R.id.title_back_btn);
        LoggedIn.tap(settings, stream);
        // Opens the stream page again and leaves by its back button without tapping an option.
        PortalTestSupport.next(settings).findViewById(R.id.title_back_btn).performClick();
        LoggedIn.backTo(settings);
        assertTrue(LoggedIn.texts(settings).contains(settings.getString(R.string.os_hcm_SubStream)));
    }
}
