/*
 * Stand-in for the door-message subscription of the access-control library: subscribing to all
 * doors subscribes each door of the server in the message push of
 * {@link ShadowOSBMessageSubscriptionService}, unsubscribing drops them again.
 */
package standin;

import android.util.Pair;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACDoorMsgSubscriptionService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSACDoorMsgSubscriptionService.class)
public class ShadowOSACDoorMsgSubscriptionService {

    @Implementation
    protected static boolean subscribeAllDoorMsg() {
        for (JsonObject door : ShadowOSACDoorService.doors()) {
            ShadowOSBMessageSubscriptionService.subscribed().add(BaseData.str(door, "id"));
        }
        return true;
    }

    @Implementation
    protected static boolean unSubscribeAllDoorMsg() {
        for (JsonObject door : ShadowOSACDoorService.doors()) {
            ShadowOSBMessageSubscriptionService.subscribed().remove(BaseData.str(door, "id"));
        }
        return true;
    }

    /** Card swipes of these main types (2 authenticated, 3 refused) are pushed from every door. */
    @Implementation
    protected static boolean subscribeEventMainTypes(ArrayList<Pair<Integer, XCError>> eventTypeList) {
        return mainTypes(eventTypeList, true);
    }

    @Implementation
    protected static boolean unsubscribeEventMainTypes(ArrayList<Pair<Integer, XCError>> eventTypeList) {
        return mainTypes(eventTypeList, false);
    }

    private static boolean mainTypes(ArrayList<Pair<Integer, XCError>> eventTypeList, boolean subscribe) {
        for (Pair<Integer, XCError> type : eventTypeList) {
            if (subscribe) {
                ShadowOSBMessageSubscriptionService.subscribed().add("event:" + type.first);
            } else {
                ShadowOSBMessageSubscriptionService.subscribed().remove("event:" + type.first);
            }
            BaseData.ok(type.second);
        }
        return true;
    }
}
