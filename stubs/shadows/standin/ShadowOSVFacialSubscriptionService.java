/*
 * Stand-in for the face-match subscription of the video library: a subscribed face-match group
 * has the face matches of its members pushed from every camera, through
 * {@link ShadowOSBMessageSubscriptionService}.
 */
package standin;

import android.util.Pair;

import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialSubscriptionService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVFacialSubscriptionService.class)
public class ShadowOSVFacialSubscriptionService {

    @Implementation
    protected static boolean subscribeFacialMatchGroups(ArrayList<Pair<OSVFacialMatchGroup, XCError>> groups) {
        return change(groups, true);
    }

    @Implementation
    protected static boolean unsubscribeFacialMatchGroups(ArrayList<Pair<OSVFacialMatchGroup, XCError>> groups) {
        return change(groups, false);
    }

    private static boolean change(ArrayList<Pair<OSVFacialMatchGroup, XCError>> groups, boolean subscribe) {
        for (Pair<OSVFacialMatchGroup, XCError> group : groups) {
            String key = "group:" + InvestigationData.id(group.first);
            if (subscribe) {
                ShadowOSBMessageSubscriptionService.subscribed().add(key);
            } else {
                ShadowOSBMessageSubscriptionService.subscribed().remove(key);
            }
            BaseData.ok(group.second);
        }
        return true;
    }
}
