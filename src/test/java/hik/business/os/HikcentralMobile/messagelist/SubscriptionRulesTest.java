/*
 * Reaches a subscribed list through MessageListTest's helpers and raises messages into it. It then
 * drives MessageFilterDialogFragment through filter: a type, optionally a resource on its
 * sub-page, optionally event types on theirs. Assertions read the adapter's item count, so rows
 * out of view count too. The last test gives the server no face-match groups, so part of the
 * subscription fails; it checks that the reopened settings show only what was subscribed.
 */
package hik.business.os.HikcentralMobile.messagelist;

import static hik.business.os.HikcentralMobile.messagelist.MessageListTest.click;
import static hik.business.os.HikcentralMobile.messagelist.MessageListTest.dialog;
import static hik.business.os.HikcentralMobile.messagelist.MessageListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.hik.hui.huiwitch.HUISwitch;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.video.VideoScreen;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ShadowOSBMessageSubscriptionService;

/**
 * The rules of the message subscription: what the settings keep when the server refuses a part;
 * the filter: a type shows only its messages at the resources picked for it, a card swipe only
 * while its event type is picked too.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRulesTest {

    @Rule
    public TestRule phone = VideoScreen.phoneInSiteZone();

    /** Filters the list by this type, the resource (if any) and event types tapped off or on. */
    private static void filter(Activity list, String type, String resource, String... eventTypes) {
        click(list.findViewById(R.id.msglist_title_filter_image));
        View filter = dialog(list, "MessageFilterDialogFragment");
        LoggedIn.tap(filter, type);
        // A null resource skips the resource page, leaving the type's resources as they were, all
        // at first.
        if (resource != null) {
            click(filter.findViewById(R.id.msglist_filter_resource_layout));
            LoggedIn.tap(filter, resource);
            // The sub-pages close with the same msglist_filter_ok_text id; the last click closes
            // the filter itself, so a call with both parts makes three OK clicks.
            click(filter.findViewById(R.id.msglist_filter_ok_text));
        }
        if (eventTypes.length > 0) {
            click(filter.findViewById(R.id.msglist_filter_event_type_layout));
            for (String eventType : eventTypes) {
                // Each tap toggles an event type, so naming one already picked turns it off.
                LoggedIn.tap(filter, eventType);
            }
            click(filter.findViewById(R.id.msglist_filter_ok_text));
        }
        click(filter.findViewById(R.id.msglist_filter_ok_text));
    }

    @Test
    public void filterShowsTheChosenTypeAtTheChosenResources() throws Exception {
        Activity list = MessageListTest.subscribedList();
        // The raise results go unchecked here; MessageListTest asserts that these three are sent.
        ShadowOSBMessageSubscriptionService.raise(OSBMessageSubscriptionType.CARDSWIPERECORD, "swipe-1");
        ShadowOSBMessageSubscriptionService.raise(OSBMessageSubscriptionType.FACIALMATCH, "cap-1");
        ShadowOSBMessageSubscriptionService.raise(OSBMessageSubscriptionType.ANPR, "pass-1");
        RecyclerView messages = list.findViewById(R.id.msglist_message_list);
        assertTrue(PortalTestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 3));

        // a type shows its messages at the resources picked, all at first
        filter(list, "ANPR Event", null);
        // Only the pass at camera "2" is left under the ANPR type.
        assertEquals(1, messages.getAdapter().getItemCount());
        assertTrue(rows(list).get(0).startsWith("License Plate Recognition"));
        // Starting from all resources picked, the tap on Gate Camera 02 leaves out the pass at
        // that camera, so no rows remain.
        filter(list, "ANPR Event", "Gate Camera 02");
        assertEquals(0, messages.getAdapter().getItemCount());
        // an authenticated card swipe shows while its event type is picked
        filter(list, "Access Control Event", null);
        // The swipe at door 201 shows under the type with its event types as picked at first.
        assertEquals(1, messages.getAdapter().getItemCount());
        // Tapping Normal Card Swiping turns it off, and the authenticated swipe is filtered out.
        filter(list, "Access Control Event", null, "Normal Card Swiping");
        assertEquals(0, messages.getAdapter().getItemCount());
    }

    @Test
    public void anAbnormalCardSwipeShowsUnderItsType() throws Exception {
        Activity list = MessageListTest.subscribedList();
        // The abnormal swipe arrives as the list's only item.
        assertTrue(ShadowOSBMessageSubscriptionService.raise(OSBMessageSubscriptionType.CARDSWIPERECORD, "swipe-3"));
        RecyclerView messages = list.findViewById(R.id.msglist_message_list);
        assertTrue(PortalTestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 1));

        // its event type is picked with it, so the card swipe type shows it
        filter(list, "Access Control Event", null);
        // With the type's initial event types, the abnormal swipe still shows.
        assertEquals(1, messages.getAdapter().getItemCount());
    }

    @Test
    public void settingsKeepOnlyWhatTheServerSubscribed() throws Exception {
        // the server has no face-match group to subscribe
        VideoActivity video = VideoScreen.open(data -> data.add("faceMatchGroups", new JsonArray()), "Gate Camera 02");
        Activity list = MessageListTest.listSubscribingAll(video);
        // The failed part is reported with a "Fail" toast, while door 201 is still subscribed.
        assertTrue(PortalTestSupport.waitUntil(() -> "Fail".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(ShadowOSBMessageSubscriptionService.subscribed().contains("201"));

        // opened again, the settings show the doors subscribed and the face-match groups not
        click(list.findViewById(R.id.msglist_title_setting_image));
        View settings = dialog(list, "MessageSettingDialogFragment");
        // The door switch stays on while the face-match switch is back off, matching what the
        // server accepted.
        assertTrue(((HUISwitch) settings.findViewById(R.id.msglist_setting_sub_all_ac_switch)).isChecked());
        assertFalse(((HUISwitch) settings.findViewById(R.id.msglist_setting_sub_all_fcg_switch)).isChecked());
    }
}
