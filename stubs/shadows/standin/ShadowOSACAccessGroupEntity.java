package standin;

import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for an access-group object of the native library: name and type are its record's.
 */
@Implements(OSACAccessGroupEntity.class)
public class ShadowOSACAccessGroupEntity {

    @RealObject
    private OSACAccessGroupEntity real;

    @Implementation
    protected String getName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }

    @Implementation
    protected int getAccessGroupType() {
        return BaseData.num(StandInServer.get().record(real), "type");
    }
}
