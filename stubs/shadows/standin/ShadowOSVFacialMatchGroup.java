/*
 * Stand-in for a face-match group object of the native library: its name is its record's.
 */
package standin;

import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSVFacialMatchGroup.class)
public class ShadowOSVFacialMatchGroup {

    @RealObject
    private OSVFacialMatchGroup real;

    @Implementation
    protected String getName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }
}
