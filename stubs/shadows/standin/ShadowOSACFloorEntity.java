/*
 * Stand-in for one floor of an elevator, read from its record: lock state ("lock": 0 by
 * credential, 1 open) and policy ("policy": 2 free access, 3 no access, 4 normal). Commands change
 * the record; an offline elevator refuses them.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSACFloorEntity.class)
public class ShadowOSACFloorEntity {

    private static final int NORMAL = 4;

    @RealObject
    private OSACFloorEntity real;

    private JsonObject record() {
        return ResourceData.record(real);
    }

    private boolean command(int lock, int policy, XCError error) {
        if (!ResourceData.reachable(BaseData.findResource(BaseData.str(record(), "elevator")), error)) {
            return false;
        }
        record().addProperty("lock", lock);
        record().addProperty("policy", policy);
        return true;
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected boolean openFloor(XCError error) {
        return command(1, NORMAL, error);
    }

    @Implementation
    protected boolean closeFloor(XCError error) {
        return command(0, NORMAL, error);
    }

    @Implementation
    protected boolean alwaysOpenFloor(XCError error) {
        return command(1, 2, error);
    }

    @Implementation
    protected boolean alwaysCloseFloor(XCError error) {
        return command(0, 3, error);
    }

    @Implementation
    protected int getLockState() {
        return BaseData.num(record(), "lock");
    }

    @Implementation
    protected int getPolicyState() {
        return record().has("policy") ? BaseData.num(record(), "policy") : NORMAL;
    }

    @Implementation
    protected boolean getPermission(int permissionType) {
        return ResourceData.permitted(real, permissionType);
    }
}
