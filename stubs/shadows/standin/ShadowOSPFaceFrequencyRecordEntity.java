/*
 * Stand-in for one face of a frequency analysis: its picture, how often it appeared, when the task
 * ran, and its captures as detail records.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSPFaceFrequencyRecordEntity.class)
public class ShadowOSPFaceFrequencyRecordEntity {

    @RealObject
    private OSPFaceFrequencyRecordEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected byte[] requestFacePicture(XCError error) {
        BaseData.ok(error);
        return InvestigationData.facePicture(BaseData.str(record(), "face"));
    }

    @Implementation
    protected int getOccurNumber() {
        return BaseData.num(record(), "count");
    }

    @Implementation
    protected XCTime getAnalysisTime() {
        return InvestigationData.xcTime(record().get("analysed").getAsLong());
    }

    @Implementation
    protected List<OSPFaceFrequencyRecordDetailEntity> requestRecordDetail(XCError error) {
        List<OSPFaceFrequencyRecordDetailEntity> details = new ArrayList<>();
        for (JsonElement id : record().getAsJsonArray("captures")) {
            details.add(InvestigationData.entity(InvestigationData.personBridge, "createFaceFrequencyRecordDetailEntity",
                    InvestigationData.find("captures", id.getAsString())));
        }
        BaseData.ok(error);
        return details;
    }
}
