package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a door of the server (its record in the sites of stubs/data/server.json).
 */
@Implements(OSACDoorEntity.class)
public class ShadowOSACDoorEntity {

    @RealObject
    private OSACDoorEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected boolean isOnline() {
        return BaseData.flag(record(), "online");
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        return BaseData.area(BaseData.findArea(BaseData.str(record(), "area")));
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        BaseData.ok(error);
        return true;
    }
}
