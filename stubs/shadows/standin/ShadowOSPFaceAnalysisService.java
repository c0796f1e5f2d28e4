/*
 * Stand-in for the face analysis of the server: the faces of the given picture, read from its
 * pixels (see InvestigationData.analyse), each a face model with its place in the picture. A
 * camera that cannot model faces, or a picture without a face, gets the modelling error.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceAnalysisService;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSPFaceAnalysisService.class)
public class ShadowOSPFaceAnalysisService {

    /** The error of a picture in which no face can be modelled. */
    static final int NO_FACE = 1404;
    /** OSVCameraAbilityType of face capture. */
    private static final int FACE_CAPTURE = 11;

    static List<OSPFaceModelTarget> analyse(byte[] picture, boolean canModel, XCError error) {
        List<OSPFaceModelTarget> targets = new ArrayList<>();
        if (canModel) {
            for (InvestigationData.Face face : InvestigationData.analyse(picture)) {
                JsonObject record = new JsonObject();
                InvestigationData.putRect(record, face.rect);
                record.addProperty("model", face.model);
                targets.add(InvestigationData.entity(InvestigationData.personBridge, "createFaceModelTarget", record));
            }
        }
        if (targets.isEmpty()) {
            BaseData.fail(error, NO_FACE, "face modelling failed");
        } else {
            BaseData.ok(error);
        }
        return targets;
    }

    @Implementation
    protected static List<OSPFaceModelTarget> analysisFace(OSVCameraEntity camera, byte[] picture, XCError error) {
        return analyse(picture, VideoData.hasAbility(InvestigationData.id(camera), FACE_CAPTURE), error);
    }

    @Implementation
    protected static List<OSPFaceModelTarget> analysisFace(OSVFaceMatchDeviceEntity faceMatchDevice, byte[] picture, XCError error) {
        return analyse(picture, faceMatchDevice != null && faceMatchDevice.isOnline(), error);
    }
}
