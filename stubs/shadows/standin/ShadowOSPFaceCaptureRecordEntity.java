/*
 * Stand-in for a face capture found by a search: its snapshot (made from the capture's face and
 * place), time, face rectangle and the similarity the search found.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSPFaceCaptureRecordEntity.class)
public class ShadowOSPFaceCaptureRecordEntity {

    @RealObject
    private OSPFaceCaptureRecordEntity real;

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
    protected XCRect getSnapPictureRect() {
        return InvestigationData.faceRect(BaseData.str(record(), "id"));
    }

    @Implementation
    protected int getSimilarity() {
        return BaseData.num(record(), "similarity");
    }
}
