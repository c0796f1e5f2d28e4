/*
 * Stand-in for the door-message subscription of the access-control library: subscribing to all
 * doors subscribes each door of the server in the message push of
 * {@link ShadowOSBMessageSubscriptionService}, unsubscribing drops them again.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACDoorMsgSubscriptionService;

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
}
