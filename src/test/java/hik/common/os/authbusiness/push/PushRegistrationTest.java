package hik.common.os.authbusiness.push;

import static hik.business.hi.portal.PortalTestSupport.next;
import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.R;
import hik.business.hi.portal.main.MainActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.authbusiness.portalDelegate.PortalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ShadowOSAUPortalService;
import standin.StandInServer;

/**
 * Job 1 of push: with the push switch on, a login registers the token of the provider that the
 * server's software type picks; switching push off in Settings removes it from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    /** Logs in with the push switch left on; the device's registration on the server. */
    private static JsonObject registeredAtLogin(MainActivity[] main) throws Exception {
        // Push must be on before login, because the registration happens during the login.
        HiConfig.getInstance().setMessagePush(true);
        // The one-element array hands the opened main screen back to the caller alongside the
        // device's entry.
        main[0] = LoggedIn.openMe(LoggedIn.mainOnCurrentServer("admin", "Abc12345"));
        String mac = PortalUtils.getMacAddress();
        assertTrue(waitUntil(() -> ShadowOSAUPortalService.pushDevices().has(mac)));
        // Registration must leave the push setting on.
        assertTrue(waitUntil(() -> HiConfig.getInstance().isMessagePush()));
        return ShadowOSAUPortalService.pushDevices().getAsJsonObject(mac);
    }

    @Test
    public void tokenRegisteredAtLoginAndRemovedWhenPushIsSwitchedOff() throws Exception {
        PortalTestSupport.reset();
        MainActivity[] main = new MainActivity[1];
        JsonObject device = registeredAtLogin(main);
        // a current server: the Firebase token, as the app keeps it
        assertEquals(PushConfigurePreference.getInstance().getFCMToken(), device.get("token").getAsString());
        // The fcm: prefix ties the token to Firebase, unlike the gcm: and umeng: tokens checked
        // for the other servers.
        assertTrue(device.get("token").getAsString().startsWith("fcm:"));
        assertEquals("ivms5260", device.get("clientType").getAsString());

        LoggedIn.tap(main[0], "Settings");
        Activity settings = next(main[0]);
        CompoundButton push = settings.findViewById(R.id.hi_portal_notification_set)
                .findViewById(R.id.hi_portal_item_switcher);
        assertTrue(push.isChecked());
        push.performClick();
        // Turning the switch off must empty the service's device list and then leave both the
        // switch and the stored setting off.
        assertTrue(waitUntil(() -> ShadowOSAUPortalService.pushDevices().size() == 0));
        assertFalse(push.isChecked());
        assertFalse(HiConfig.getInstance().isMessagePush());
    }

    @Test
    public void olderServersGetGoogleCloudMessagingAndUmengServersUmeng() throws Exception {
        PortalTestSupport.reset();
        JsonObject server = StandInServer.get().data().getAsJsonObject("server");
        // Only the protocol version changes here, and the login that follows must register a token
        // starting with gcm:.
        server.addProperty("protocolVersion", "V1.3.0.0");
        assertTrue(registeredAtLogin(new MainActivity[1]).get("token").getAsString().startsWith("gcm:"));

        PortalTestSupport.reset();
        // Software type 1 picks Umeng, whose token the app keeps in PushConfigurePreference.
        StandInServer.get().data().getAsJsonObject("server").addProperty("softwareType", 1);
        JsonObject device = registeredAtLogin(new MainActivity[1]);
        assertEquals(PushConfigurePreference.getInstance().getUPushDeviceToken(), device.get("token").getAsString());
        assertTrue(device.get("token").getAsString().startsWith("umeng:"));
        HiConfig.getInstance().setMessagePush(false);
    }
}
