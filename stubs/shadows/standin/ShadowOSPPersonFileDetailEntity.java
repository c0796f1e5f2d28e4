/*
 * Stand-in for one capture in a person file: the face alone (small) or the snapshot, its time
 * and the camera that took it.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSPPersonFileDetailEntity.class)
public class ShadowOSPPersonFileDetailEntity {

    @RealObject
    private OSPPersonFileDetailEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected byte[] requestFacePicture(boolean smallImage, XCError error) {
        BaseData.ok(error);
        return InvestigationData.capturePicture(record(), !smallImage);
    }

    @Implementation
    protected XCTime getCaptureTime() {
        return InvestigationData.xcTime(InvestigationData.time(record(), "time"));
    }

    @Implementation
    protected OSVCameraEntity getLinkedCamera() {
        return (OSVCameraEntity) InvestigationData.resource(BaseData.str(record(), "camera"));
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }
}
