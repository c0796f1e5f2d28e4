/*
 * Tests the message list of the live-view screen. subscribedList edits the server data, plays Gate
 * Camera 02, opens the list and turns on the subscribe-all switches. It then waits until
 * ShadowOSBMessageSubscriptionService holds camera "2", door "201" and group "fmg-1". Messages are
 * raised by name through that service, and raise reports whether the server sends them. rows reads
 * the RecyclerView's laid-out children, so only bound rows count, and scrolling changes what a
 * child index refers to.
 */
package hik.business.os.HikcentralMobile.messagelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.hik.hui.huiwitch.HUISwitch;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.view.AccessControlActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view.CapturePictureActivity;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view.VehicleSearchActivity;
import hik.business.os.HikcentralMobile.video.VideoScreen;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

import standin.ShadowOSACDoorEntity;
import standin.ShadowOSBMessageSubscriptionService;

/**
 * Job 1: the message list of the live-view screen shows the messages the server pushes for what
 * the user subscribed (the cameras playing, all doors, all face-match groups); a message opens,
 * and its menu leads to the searches and to adding the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Rule
    public TestRule phone = VideoScreen.phoneInSiteZone();

    /**
     * Gives null instead of failing when the fragment is absent, its dialog not created or not
     * showing; unlike MapTest.dialog it does not wait.
     */
    static View dialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag);
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null
                : dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Idling after each click runs what the click posted, such as a dialog or a list update,
     * before the next step.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** @return the first texts (title) of the list's rows, newest first */
    static List<String> rows(Activity list) {
        // Only laid-out children are read, not adapter items: with three messages, two rows are on
        // screen.
        RecyclerView messages = list.findViewById(R.id.msglist_message_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < messages.getChildCount(); i++) {
            // A row's texts are joined with " | ", for example title, time, camera and
            // description.
            rows.add(String.join(" | ", LoggedIn.texts(messages.getChildAt(i))));
        }
        return rows;
    }

    /**
     * The position is an index among laid-out children, not an adapter position, so after
     * scrolling it points at other messages.
     */
    private static View row(Activity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.msglist_message_list)).getChildAt(position);
    }

    /** @return the message list of the live-view screen, its settings told to subscribe all doors and face-match groups */
    static Activity listSubscribingAll(Activity video) throws Exception {
        click(video.findViewById(R.id.video_media_msglist_image));
        Activity list = PortalTestSupport.next(video);
        // The settings dialog opens from the title; both subscribe-all switches go on and OK
        // applies them.
        click(list.findViewById(R.id.msglist_title_setting_image));
        View settings = dialog(list, "MessageSettingDialogFragment");
        ((HUISwitch) settings.findViewById(R.id.msglist_setting_sub_all_ac_switch)).setChecked(true);
        ((HUISwitch) settings.findViewById(R.id.msglist_setting_sub_all_fcg_switch)).setChecked(true);
        click(settings.findViewById(R.id.msglist_setting_ok_text));
        return list;
    }

    /**
     * @return the message list of the live-view screen playing the gate's second camera (it reads
     * plates; the licence has ANPR and face matching), all doors and face-match groups subscribed
     */
    static Activity subscribedList() throws Exception {
        // the licence has ANPR and face matching; the gate's second camera reads plates
        VideoActivity video = VideoScreen.open(data -> {
            // Turns on ANPR and face matching in the licence and appends 5 to camera "2"'s
            // abilities.
            data.getAsJsonObject("server").getAsJsonObject("license").addProperty("anpr", true);
            data.getAsJsonObject("server").getAsJsonObject("license").addProperty("facialMatch", true);
            data.getAsJsonObject("video").getAsJsonObject("cameras").getAsJsonObject("2")
                    .getAsJsonArray("abilities").add(5);
            // the gate's car check unit films with that camera
            data.getAsJsonArray("sites").get(0).getAsJsonObject().getAsJsonArray("areas").get(0).getAsJsonObject()
                    .getAsJsonArray("carCheckUnits").get(0).getAsJsonObject().getAsJsonArray("cameras").set(0, new JsonPrimitive("2"));
        }, "Gate Camera 02");
        // Opens the list from the live view of Gate Camera 02 with everything subscribed.
        Activity list = listSubscribingAll(video);
        // Raising before the subscription is in place would find nothing to match, so this waits
        // for all three ids.
        assertTrue(PortalTestSupport.waitUntil(() -> ShadowOSBMessageSubscriptionService.subscribed()
                .containsAll(Arrays.asList("2", "201", "group:fmg-1"))));
        return list;
    }

    @Test
    public void pushedMessagesListOpenAndLeadOn() throws Exception {
        Activity list = subscribedList();

        // These three match the subscription: a swipe at door 201, a face match at a played
        // camera, a pass at camera "2".
        assertTrue(ShadowOSBMessageSubscriptionService.raise(OSBMessageSubscriptionType.CARDSWIPERECORD, "swipe-1"));
        assertTrue(ShadowOSBMessageSubscriptionService.raise(OSBMessageSubscriptionType.FACIALMATCH, "cap-1"));
        assertTrue(ShadowOSBMessageSubscriptionService.raise(OSBMessageSubscriptionType.ANPR, "pass-1"));
        // a stranger at a camera not played, a pass at another camera: the server sends neither
        assertFalse(ShadowOSBMessageSubscriptionService.raise(OSBMessageSubscriptionType.FACIALMATCH, "cap-2"));
        assertFalse(ShadowOSBMessageSubscriptionService.raise(OSBMessageSubscriptionType.ANPR, "pass-3"));
        // a door's new state is sent, but is no message of the list
        ShadowOSACDoorEntity.report("201", "magnet", 1);
        RecyclerView messages = list.findViewById(R.id.msglist_message_list);
        // Three items confirm that the door state report added no row.
        assertTrue(PortalTestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 3));
        // The date comes from the shadowed clock; each message's time of day is fixed, so only the
        // date part is computed.
        String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date(ShadowSystem.currentTimeMillis()));
        // Rows come newest-raised first rather than by shown time: the pass, raised last, leads at
        // 07:55 ahead of the 08:05 face match, and the swipe raised first is out of view.
        assertEquals(Arrays.asList(
                "License Plate Recognition | " + today + "07:55:00 | Gate Camera 02 | Gate Camera 02 Recognizes ABC123",
                "Mismatch Personnel | " + today + "08:05:00 | Anna Smith | Gate Camera 01 | Gate Camera 01 Recognizes Anna Smith"),
                rows(list));

        // the face match opens; the menus lead to the searches and to adding the vehicle
        click(row(list, 1).findViewById(R.id.msglist_msg_item_layout));
        assertTrue(LoggedIn.texts(dialog(list, "FaceMatchMsgDetailDialogFragment")).contains("Anna Smith"));
        // Child 0 is the ANPR pass, whose menu offers adding the vehicle and searching.
        click(row(list, 0).findViewById(R.id.msglist_msg_item_more_image));
        assertEquals(Arrays.asList("Add to List", "Search"), LoggedIn.texts(dialog(list, "MessageMenuDialogFragment")));
        LoggedIn.tap(dialog(list, "MessageMenuDialogFragment"), "Search");
        assertEquals(VehicleSearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        click(row(list, 0).findViewById(R.id.msglist_msg_item_more_image));
        LoggedIn.tap(dialog(list, "MessageMenuDialogFragment"), "Add to List");
        // Add to List opens the add-vehicle dialog with the pass's plate ABC123.
        assertTrue(LoggedIn.texts(dialog(list, "AddVehicleDialogFragment")).contains("ABC123"));
        click(row(list, 1).findViewById(R.id.msglist_msg_item_more_image));
        PortalTestSupport.settle(500);
        LoggedIn.tap(dialog(list, "MessageMenuDialogFragment"), "Search");
        // Search on a face match leads to the capture-picture search.
        assertEquals(CapturePictureActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Scrolling to position 2 lays out the swipe, which then is the last child.
        messages.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(row(list, messages.getChildCount() - 1).findViewById(R.id.msglist_msg_item_more_image));
        LoggedIn.tap(dialog(list, "MessageMenuDialogFragment"), "Search");
        assertEquals(AccessControlActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // the car check unit's inspection comes on top
        assertTrue(ShadowOSBMessageSubscriptionService.raise(OSBMessageSubscriptionType.UVSS, "pass-5"));
        assertTrue(PortalTestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 4));
        messages.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(list).get(0).startsWith("License Plate Recognition | " + today + "10:05:00"));
    }
}
