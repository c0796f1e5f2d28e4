/*
 * Stand-in for an access-group object of the native library: its name is its record's.
 */
package standin;

import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSACAccessGroupEntity.class)
public class ShadowOSACAccessGroupEntity {

    @RealObject
    private OSACAccessGroupEntity real;

    @Implementation
    protected String getName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }
}
