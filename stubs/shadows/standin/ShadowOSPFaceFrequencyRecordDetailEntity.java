/*
 * Stand-in for one capture of a frequent face: the snapshot (big) or the face alone (small) and its
 * time.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSPFaceFrequencyRecordDetailEntity.class)
public class ShadowOSPFaceFrequencyRecordDetailEntity {

    @RealObject
    private OSPFaceFrequencyRecordDetailEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected byte[] requestCapturePicture(XCError error, boolean bigImage) {
        BaseData.ok(error);
        return InvestigationData.capturePicture(record(), bigImage);
    }

    @Implementation
    protected XCTime getCaptureTime() {
        return InvestigationData.xcTime(InvestigationData.time(record(), "time"));
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }
}
