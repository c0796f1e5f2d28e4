/*
 * Stand-in for the server's message push: which resources are subscribed, the app's delegates,
 * and the messages received so far (at most the set count, oldest dropped first).
 */
package standin;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBMessageSubscriptionService;
import hik.common.os.hcmbasebusiness.domain.delegate.IOSBMessageParseDelegate;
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
    private static final List<IOSBMessageEntity> messages = new ArrayList<>();
    private static int maxMessageCount = Integer.MAX_VALUE;
    private static IOSBMessageSubscriptionDelegate delegate;
    private static IOSBMessageParseDelegate parseDelegate;

    @Implementation
    protected static void setMaxMessageCount(int messageCount) {
        maxMessageCount = messageCount;
    }

    @Implementation
    protected static void setMessageParseDelegate(IOSBMessageParseDelegate parser) {
        parseDelegate = parser;
    }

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

    @Implementation
    protected static List<IOSBMessageEntity> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /** @return the ids of the resources whose messages are subscribed */
    public static Set<String> subscribed() {
        return subscribed;
    }

    /**
     * Delivers a message the server pushes for a subscribed resource to the app's delegate.
     */
    public static void push(String resourceId, IOSBMessageEntity message) {
        if (!subscribed.contains(resourceId)) {
            return;
        }
        messages.add(message);
        while (messages.size() > maxMessageCount) {
            messages.remove(0);
        }
        if (delegate != null) {
            delegate.onReceiveMessage(message);
        }
    }

    @Resetter
    public static void reset() {
        subscribed.clear();
        messages.clear();
        maxMessageCount = Integer.MAX_VALUE;
        delegate = null;
        parseDelegate = null;
    }
}
