/*
 * Stand-in for a person file: the face, the person it belongs to (none for a stranger) and the
 * captures of the face (in a time range), newest first,
 * listed from the given index.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.personanalysisbusiness.param.OSBPersonFileDetailListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSPPersonFileEntity.class)
public class ShadowOSPPersonFileEntity {

    @RealObject
    private OSPPersonFileEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected byte[] requestFacePicture(XCError error) {
        BaseData.ok(error);
        return InvestigationData.facePicture(BaseData.str(record(), "face"));
    }

    @Implementation
    protected OSBPersonEntity getPerson() {
        return InvestigationData.person(record(), "face");
    }

    private OSBPersonFileDetailListResult details(XCTime startTime, XCTime endTime, int pageNum, int pageSize, XCError error) {
        List<JsonObject> captures = new ArrayList<>();
        for (JsonObject capture : ShadowOSPPersonFileService.captures(BaseData.str(record(), "device"), BaseData.str(record(), "face"))) {
            if (InvestigationData.within(InvestigationData.time(capture, "time"), startTime, endTime)) {
                captures.add(capture);
            }
        }
        captures.sort((a, b) -> Long.compare(InvestigationData.time(b, "time"), InvestigationData.time(a, "time")));
        ArrayList<OSPPersonFileDetailEntity> page = new ArrayList<>();
        for (int i = Math.max(pageNum, 0); i < captures.size() && i < pageNum + pageSize; i++) {
            page.add(InvestigationData.entity(InvestigationData.personBridge, "createPersonFileDetailEntity", captures.get(i)));
        }
        OSBPersonFileDetailListResult result = InvestigationData.create(InvestigationData.personBridge, "createPersonFileDetailListResult");
        InvestigationData.fill(result, "mEntities", page);
        InvestigationData.fill(result, "mTotalNum", captures.size());
        InvestigationData.fill(result, "mHasMore", pageNum + pageSize < captures.size());
        BaseData.ok(error);
        return result;
    }

    @Implementation
    protected OSBPersonFileDetailListResult requestFileDetailList(XCTime startTime, XCTime endTime, boolean isSearchAllDevice,
                                                                  int pageNum, int pageSize, XCError error) {
        return details(startTime, endTime, pageNum, pageSize, error);
    }

    @Implementation
    protected OSBPersonFileDetailListResult requestFileDetailList(int pageNum, int pageSize, XCError error) {
        return details(null, null, pageNum, pageSize, error);
    }

    @Implementation
    protected int getSimilarity() {
        return BaseData.num(record(), "similarity");
    }

    /**
     * Strangers are of unknown gender here.
     */
    @Implementation
    protected int getStrangerGenderType() {
        return 0;
    }

    @Implementation
    protected String getFPID() {
        return BaseData.str(record(), "face");
    }
}
