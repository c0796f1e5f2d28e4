/*
 * Stand-in for the message the server pushes when a door's state changes: it names the door
 * (record field "resource"), which the app reads again for its new state.
 */
package standin;

import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSACLogicalResourceStateChangeMsgEntity.class)
public class ShadowOSACLogicalResourceStateChangeMsgEntity {

    @RealObject
    private OSACLogicalResourceStateChangeMsgEntity real;

    @Implementation
    protected int getType() {
        return OSBMessageSubscriptionType.DOORSTATECHANGED;
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return BaseData.resource(BaseData.findResource(BaseData.str(StandInServer.get().record(real), "resource")));
    }
}
