/*
 * Stand-in for a card swipe record of the server: when, where (door or elevator, card reader),
 * whose, its authentication type and result, the camera linked to the door and the snapshot it
 * took (the person's face).
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSACCardSwipeRecordEntity.class)
public class ShadowOSACCardSwipeRecordEntity {

    @RealObject
    private OSACCardSwipeRecordEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected XCTime getReceiveTime() {
        return InvestigationData.xcTime(InvestigationData.time(record(), "time"));
    }

    @Implementation
    protected IOSBLogicalResourceEntity getElementResource() {
        return (IOSBLogicalResourceEntity) InvestigationData.resource(BaseData.str(record(), "door"));
    }

    @Implementation
    protected int getEventType() {
        return BaseData.num(record(), "event");
    }

    @Implementation
    protected String getCardReaderName() {
        return BaseData.str(record(), "reader");
    }

    @Implementation
    protected int getSwipeAuthResult() {
        return BaseData.num(record(), "result");
    }

    @Implementation
    protected boolean isVisitor() {
        return false;
    }

    @Implementation
    protected OSBPersonEntity getPerson() {
        return InvestigationData.person(record(), "person");
    }

    @Implementation
    protected ArrayList<OSVCameraEntity> getCameras() {
        ArrayList<OSVCameraEntity> cameras = new ArrayList<>();
        Object camera = InvestigationData.resource(BaseData.str(record(), "camera"));
        if (camera != null) {
            cameras.add((OSVCameraEntity) camera);
        }
        return cameras;
    }

    @Implementation
    protected OSVRecordPositionEntity getRecordPosition(OSVCameraEntity cam) {
        return cam == null ? null : cam.getRecordPositionList().get(0);
    }

    @Implementation
    protected byte[] requestSnapPicture(XCError error) {
        return snapshot(record(), error);
    }

    /** @return the snapshot the door's camera took of the swipe's person (none without a camera) */
    static byte[] snapshot(JsonObject swipe, XCError error) {
        if (!swipe.has("camera")) {
            BaseData.fail(error, 19, "no snapshot");
            return null;
        }
        BaseData.ok(error);
        return InvestigationData.picture(InvestigationData.faceColour(BaseData.str(swipe, "person")),
                InvestigationData.faceRect(BaseData.str(swipe, "id")));
    }
}
