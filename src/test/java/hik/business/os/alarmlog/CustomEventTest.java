/*
 * Tests the custom events panel that the alarm-log module hands to the live view. The test gets
 * the panel through HiModuleManager and mounts it in two full-screen containers on the main
 * activity. It waits for the rule names, triggers one rule and checks the server's trigger count.
 * It then shows the panel again, watches the adapter for the refetch, and triggers the other rule,
 * expecting a toast with the error text.
 */
package hik.business.os.alarmlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.alarmlog.entry.ICustomEventView;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessPhoneEntry;
import hik.common.hi.framework.manager.HiModuleManager;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Job 8: the custom events of the live view, as the video screen asks the module for them: the
 * server's rules are listed and the chosen one is triggered; a disabled rule refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomEventTest {

    /**
     * The panel is expected to show the rule's text and an "OK" control at the same time.
     */
    private static void send(View panel, String rule) {
        LoggedIn.tap(panel, rule);
        LoggedIn.tap(panel, "OK");
    }

    @Test
    public void rulesAreListedAndTriggered() throws Exception {
        PortalTestSupport.reset();
        MainActivity main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        // Two containers are handed to the panel, but the test only reads the portrait one.
        FrameLayout portrait = new FrameLayout(main);
        FrameLayout landscape = new FrameLayout(main);
        // -1 is MATCH_PARENT in both dimensions.
        main.addContentView(portrait, new FrameLayout.LayoutParams(-1, -1));
        main.addContentView(landscape, new FrameLayout.LayoutParams(-1, -1));
        ICustomEventView events = HiModuleManager.getInstance()
                .getNewObjectWithInterface(IOSAlarmLogBusinessPhoneEntry.class)
                .getCustomEventListView(main, portrait, landscape);
        events.show(false, true);
        // The wait is on the last expected name. The line after it then checks that both names are
        // present.
        assertTrue(PortalTestSupport.waitUntil(() -> LoggedIn.texts(portrait).contains("Evacuation")));
        assertTrue(LoggedIn.texts(portrait).containsAll(Arrays.asList("Fire drill", "Evacuation")));

        send(portrait, "Fire drill");
        // Any toast counts as the sign that the trigger was answered. The count is read from the
        // first rule of alarmLog.rules, which this assumes is "Fire drill".
        assertTrue(PortalTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals(1, StandInServer.get().data().getAsJsonObject("alarmLog").getAsJsonArray("rules")
                .get(0).getAsJsonObject().get("triggered").getAsInt());

        // shown again, the list is fetched again before a rule is chosen
        AtomicBoolean fetched = new AtomicBoolean();
        ((RecyclerView) portrait.findViewById(R.id.video_customevent_list)).getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        fetched.set(true);
                    }
                });
        events.show(false, true);
        assertTrue(PortalTestSupport.waitUntil(fetched::get));
        send(portrait, "Evacuation");
        // getTextOfLatestToast is checked for null first. A toast carrying
        // "(HCProtocolModule,952)" marks the refusal of the disabled rule.
        assertTrue(PortalTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("(HCProtocolModule,952)")));
    }
}
