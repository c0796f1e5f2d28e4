/*
 * Stand-in for the message a radar's device pushes with the trails of the targets it tracks
 * (see {@link ShadowOSBMessageSubscriptionService#raise}); the stand-in tracks no target.
 */
package standin;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarTrailMsgEntity;
import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarTrail;
import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSADRadarTrailMsgEntity.class)
public class ShadowOSADRadarTrailMsgEntity {

    @RealObject
    private OSADRadarTrailMsgEntity real;

    @Implementation
    protected int getType() {
        return OSBMessageSubscriptionType.RADARTRAIL;
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return ShadowOSBMessageSubscriptionService.resource(real);
    }

    @Implementation
    protected ArrayList<OSADRadarTrail> getRadarTrails() {
        return new ArrayList<>();
    }
}
