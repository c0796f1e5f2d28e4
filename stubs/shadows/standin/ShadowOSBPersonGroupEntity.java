/*
 * Stand-in for a person-group object of the native library, read from its record.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSBPersonGroupEntity.class)
public class ShadowOSBPersonGroupEntity {

    @RealObject
    private OSBPersonGroupEntity real;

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
    protected boolean hasChildGroup() {
        for (JsonObject group : BaseData.objects(BaseData.section("personGroups"))) {
            if (getID() != null && getID().equals(BaseData.str(group, "parent"))) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected OSBPersonGroupEntity getParentGroup() {
        return BaseData.group(BaseData.find("personGroups", BaseData.str(record(), "parent")));
    }

    @Implementation
    protected boolean requestGroupInfo(XCError error) {
        if (BaseData.find("personGroups", getID()) == null) {
            BaseData.fail(error, 19, "no such group");
            return false;
        }
        BaseData.ok(error);
        return true;
    }
}
