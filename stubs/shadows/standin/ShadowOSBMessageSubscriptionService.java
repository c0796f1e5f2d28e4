/*
 * Stand-in for the server's message push: what is subscribed (resource ids, and kinds of events:
 * "event:" a card swipe's main type, "group:" a face-match group's id) and the app's delegate.
 * Events that devices report reach the delegate only when their resource or their kind is
 * subscribed.
 */
package standin;

import android.util.Pair;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBMessageSubscriptionService;
import hik.common.os.hcmbasebusiness.domain.delegate.IOSBMessageSubscriptionDelegate;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(OSBMessageSubscriptionService.class)
public class ShadowOSBMessageSubscriptionService {

    private static final Set<String> subscribed = new LinkedHashSet<>();
    private static IOSBMessageSubscriptionDelegate delegate;

    @Implementation
    protected static void setDelegate(IOSBMessageSubscriptionDelegate subscriptionDelegate) {
        delegate = subscriptionDelegate;
    }

    @Implementation
    protected static boolean subscribeMessages(ArrayList<Pair<IOSBLogicalResourceEntity, XCError>> pairsList) {
        return change(pairsList, true);
    }

    @Implementation
    protected static boolean unsubscribeMessages(ArrayList<Pair<IOSBLogicalResourceEntity, XCError>> pairsList) {
        return change(pairsList, false);
    }

    private static boolean change(List<Pair<IOSBLogicalResourceEntity, XCError>> pairs, boolean subscribe) {
        boolean all = true;
        for (Pair<IOSBLogicalResourceEntity, XCError> pair : pairs) {
            String id = pair.first == null ? null : pair.first.getID();
            if (id == null || BaseData.findResource(id) == null) {
                BaseData.fail(pair.second, 19, "no such resource");
                all = false;
                continue;
            }
            if (subscribe) {
                subscribed.add(id);
            } else {
                subscribed.remove(id);
            }
            BaseData.ok(pair.second);
        }
        return all;
    }

    /** @return the resource ids and kinds of events that are subscribed */
    public static Set<String> subscribed() {
        return subscribed;
    }

    /**
     * Delivers a message the server pushes for a subscribed resource or kind to the app's delegate.
     *
     * @return whether it was delivered
     */
    public static boolean push(String key, IOSBMessageEntity message) {
        if (!subscribed.contains(key)) {
            return false;
        }
        if (delegate != null) {
            delegate.onReceiveMessage(message);
        }
        return true;
    }

    /**
     * A device reports an event and the server pushes it as a message of this type (the
     * OSBMessageSubscriptionType values): a card swipe (3), face capture (2) or vehicle pass (0) of
     * the "investigation" section of server.json, or a radar's trail (5, {@code id} the radar's).
     * The message is made through the app's bridge as the native side does; a card swipe also
     * goes out for its main type (2 authenticated, 3 refused), a face matching a group member for
     * the group.
     *
     * @return whether the app was sent the message
     */
    public static boolean raise(int type, String id) {
        JsonObject record;
        String resource;
        String kind = null;
        switch (type) {
            case OSBMessageSubscriptionType.CARDSWIPERECORD:
                record = InvestigationData.find("cardSwipes", id);
                resource = BaseData.str(record, "door");
                kind = "event:" + (BaseData.num(record, "result") == 1 ? 2 : 3);
                break;
            case OSBMessageSubscriptionType.FACIALMATCH:
                record = InvestigationData.find("captures", id).deepCopy();
                resource = BaseData.str(record, "camera");
                for (JsonObject group : BaseData.objects(BaseData.section("faceMatchGroups"))) {
                    String face = BaseData.str(record, "face");
                    if (group.has("persons") && group.get("persons").toString().contains("\"" + face + "\"")) {
                        record.addProperty("person", face);
                        kind = "group:" + BaseData.str(group, "id");
                    }
                }
                break;
            case OSBMessageSubscriptionType.ANPR:
                record = InvestigationData.find("vehiclePasses", id);
                resource = BaseData.str(record, "camera");
                break;
            case OSBMessageSubscriptionType.UVSS:
                // a car check unit's pass: also goes out for the unit's first camera
                record = InvestigationData.find("vehiclePasses", id);
                resource = BaseData.str(record, "camera");
                kind = BaseData.findResource(resource).getAsJsonArray("cameras").get(0).getAsString();
                break;
            default:
                record = BaseData.findResource(id);
                resource = id;
        }
        IOSBMessageEntity message = (IOSBMessageEntity) BaseData.bridge().createOSBMessageEntity(type);
        JsonObject own = StandInServer.get().record(message);
        own.add("event", record);
        own.addProperty("resource", resource);
        return push(resource, message) || (kind != null && push(kind, message));
    }

    /** @return the event record of a message that {@link #raise} made */
    static JsonObject event(Object message) {
        return StandInServer.get().record(message).getAsJsonObject("event");
    }

    /** @return the resource a message is about, as the app holds it */
    static IOSBLogicalResourceEntity resource(Object message) {
        return (IOSBLogicalResourceEntity) InvestigationData.resource(
                BaseData.str(StandInServer.get().record(message), "resource"));
    }

    @Resetter
    public static void reset() {
        subscribed.clear();
        delegate = null;
    }
}
