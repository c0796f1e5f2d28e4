/*
 * Stand-in for the 1:1 comparison of a face match device: the similarity of the two face models.
 */
package standin;

import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceImagesComparisionService;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSPFaceImagesComparisionService.class)
public class ShadowOSPFaceImagesComparisionService {

    @Implementation
    protected static int faceImagesComparision(OSVFaceMatchDeviceEntity device, OSPFaceModelTarget srcTarget,
                                               OSPFaceModelTarget dstTarget, XCError error) {
        if (srcTarget == null || dstTarget == null) {
            BaseData.fail(error, ShadowOSPFaceAnalysisService.NO_FACE, "no face model");
            return 0;
        }
        BaseData.ok(error);
        return InvestigationData.similarity(BaseData.num(StandInServer.get().record(srcTarget), "model"),
                BaseData.num(StandInServer.get().record(dstTarget), "model"));
    }
}
