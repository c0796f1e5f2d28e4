/*
 * Stand-in for the message the server pushes when a camera captures a face (a "captures" record,
 * see {@link ShadowOSBMessageSubscriptionService#raise}): the capture, where the face stands in it
 * and the member of a face-match group it matches ("person"; a stranger matches none). Similarity
 * comes from the faces' models.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.constant.OSBMessageSubscriptionType;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSVFacialMatchMsgEntity.class)
public class ShadowOSVFacialMatchMsgEntity {

    @RealObject
    private OSVFacialMatchMsgEntity real;

    private JsonObject event() {
        return ShadowOSBMessageSubscriptionService.event(real);
    }

    @Implementation
    protected int getType() {
        return OSBMessageSubscriptionType.FACIALMATCH;
    }

    @Implementation
    protected XCTime getOccurTime() {
        return InvestigationData.xcTime(InvestigationData.time(event(), "time"));
    }

    @Implementation
    protected OSVCameraEntity getLogicalResource() {
        return (OSVCameraEntity) ShadowOSBMessageSubscriptionService.resource(real);
    }

    @Implementation
    protected XCRect getSnapPictureROI() {
        return InvestigationData.faceRect(BaseData.str(event(), "id"));
    }

    @Implementation
    protected OSBPersonEntity getMatchPerson() {
        return InvestigationData.person(event(), "person");
    }

    @Implementation
    protected int getSimilarity() {
        String person = BaseData.str(event(), "person");
        return person == null ? 0 : InvestigationData.similarity(InvestigationData.faceColour(BaseData.str(event(), "face")),
                InvestigationData.faceColour(person));
    }

    @Implementation
    protected byte[] requestSnapPicture(XCError error) {
        BaseData.ok(error);
        return InvestigationData.capturePicture(event(), true);
    }
}
