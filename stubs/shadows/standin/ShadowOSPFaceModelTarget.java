/*
 * Stand-in for a face model that the face analysis made: its place in the analysed picture.
 */
package standin;

import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;
import hik.common.os.xcfoundation.XCRect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSPFaceModelTarget.class)
public class ShadowOSPFaceModelTarget {

    @RealObject
    private OSPFaceModelTarget real;

    @Implementation
    protected XCRect getFaceRect() {
        return InvestigationData.rect(StandInServer.get().record(real));
    }
}
