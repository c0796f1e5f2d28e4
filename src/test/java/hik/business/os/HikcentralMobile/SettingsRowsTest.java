package hik.business.os.HikcentralMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hik.hui.huiwitch.HUISwitch;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.me.accesstype.DeviceAccessTypeActivity;
import hik.common.hi.framework.manager.HiItemViewManager;

import java.util.ArrayList;

import standin.StandInServer;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings page asks every module for its rows; this module answers for its own group.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    private final Activity settings = Robolectric.setupActivity(Activity.class);

    @After
    public void forgetServerChanges() {
        StandInServer.reset();
    }

    private List<View> rows(String module) {
        return HiItemViewManager.getInstance().getSettingItemViewsOfModule(
                settings, 0, module, new ArrayList<String>());
    }

    @Test
    public void moduleAddsItsRowsToSettings() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().setNetConnectType(2);
        StandInServer.get().data().getAsJsonObject("server").addProperty("protocolVersion", "V1.3.0.0");
        List<View> rows = rows("B_OS_HCPIntegrateModule");
        // network, stream, active thumbnail and render first; time rows follow for a V1.4 server
        assertTrue(rows.size() >= 4);
        View network = rows.get(0);
        assertEquals(app.getString(R.string.os_hcm_ProxyMode),
                ((TextView) network.findViewById(R.id.setting_item_sub_text)).getText().toString());

        network.performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeviceAccessTypeActivity.class.getName(), started.getComponent().getClassName());

        boolean before = AppPreferences.getInstance().isActivityThumbnail();
        HUISwitch thumbnails = rows.get(2).findViewById(R.id.setting_item_switch);
        thumbnails.setChecked(!before);
        assertTrue(before != AppPreferences.getInstance().isActivityThumbnail());
    }

    @Test
    public void otherGroupsGetNoRows() {
        assertNull(new HiItemViewDelegateImpl().getSettingItemViewsOfModule(
                RuntimeEnvironment.getApplication(), 0, "b-hi-portal", new ArrayList<String>()));
    }
}
