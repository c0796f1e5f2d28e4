/*
 * Stand-in for a face match record: the capture (snapshot, time, face rectangle, camera), the
 * matched person and group, and the similarity of the captured face to the person's.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSPFaceMatchRecordEntity.class)
public class ShadowOSPFaceMatchRecordEntity {

    @RealObject
    private OSPFaceMatchRecordEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected byte[] requestSnapPicture(XCError error) {
        BaseData.ok(error);
        return InvestigationData.capturePicture(record(), true);
    }

    @Implementation
    protected XCTime getSnapTime() {
        return InvestigationData.xcTime(InvestigationData.time(record(), "time"));
    }

    @Implementation
    protected int getSimilarity() {
        String face = BaseData.str(record(), "face");
        return InvestigationData.similarity(InvestigationData.faceColour(face), InvestigationData.faceColour(face));
    }

    @Implementation
    protected XCRect getSnapPictureROI() {
        return InvestigationData.faceRect(BaseData.str(record(), "id"));
    }

    @Implementation
    protected OSBPersonEntity getPerson() {
        return InvestigationData.person(record(), "face");
    }

    @Implementation
    protected OSVFacialMatchGroup getFacialMathGroup() {
        return ShadowOSVFacialMatchGroupService.group(ShadowOSVFacialMatchGroupService.find(BaseData.str(record(), "group")));
    }

    @Implementation
    protected OSVCameraEntity getCamera() {
        return (OSVCameraEntity) InvestigationData.resource(BaseData.str(record(), "camera"));
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }
}
