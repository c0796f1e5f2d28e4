/*
 * Stand-in for the search of a camera's face captures by a face picture: the captures of the
 * camera in the time range whose face is at least as similar to the picture's face as asked, the
 * most similar first. The app passes the similarity and its time type where the face names page
 * number and size.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordService;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSPFaceCaptureRecordService.class)
public class ShadowOSPFaceCaptureRecordService {

    @Implementation
    protected static List<OSPFaceCaptureRecordEntity> faceContrastSearch(OSVCameraEntity cameraEntity, XCTime startTime,
            XCTime endTime, byte[] facePicture, int similarity, int timeType, XCError error) {
        List<OSPFaceCaptureRecordEntity> list = new ArrayList<>();
        int model = InvestigationData.model(facePicture);
        if (model < 0) {
            BaseData.fail(error, ShadowOSPFaceAnalysisService.NO_FACE, "face modelling failed");
            return list;
        }
        String camera = InvestigationData.id(cameraEntity);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject capture : InvestigationData.list("captures")) {
            long time = InvestigationData.time(capture, "time");
            int alike = InvestigationData.similarity(model, InvestigationData.faceColour(BaseData.str(capture, "face")));
            if (BaseData.str(capture, "camera").equals(camera) && InvestigationData.within(time, startTime, endTime)
                    && alike >= similarity) {
                JsonObject record = capture.deepCopy();
                record.addProperty("similarity", alike);
                found.add(record);
            }
        }
        found.sort((a, b) -> BaseData.num(b, "similarity") - BaseData.num(a, "similarity"));
        for (JsonObject record : found) {
            list.add(InvestigationData.entity(InvestigationData.personBridge, "createFaceCaptureRecordEntity", record));
        }
        BaseData.ok(error);
        return list;
    }
}
