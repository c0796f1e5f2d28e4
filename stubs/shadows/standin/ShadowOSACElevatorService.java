package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorService;
import hik.common.os.acsbusiness.param.OSACElevatorListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the elevator lists of the server: the elevators of an area, paged from page 1.
 */
@Implements(OSACElevatorService.class)
public class ShadowOSACElevatorService {

    @Implementation
    protected static OSACElevatorListResult requestElevatorList(int pageNo, int pageSize, OSBAreaEntity areaData, XCError error) {
        JsonObject area = BaseData.findArea(InvestigationData.id(areaData));
        List<JsonObject> elevators = area == null ? new ArrayList<>() : BaseData.resourcesOf(area, new int[]{5});
        ArrayList<OSACElevatorEntity> page = new ArrayList<>();
        for (JsonObject elevator : BaseData.page(elevators, pageNo, pageSize)) {
            page.add((OSACElevatorEntity) BaseData.resource(elevator));
        }
        BaseData.ok(error);
        return new OSACElevatorListResult(page, elevators.size());
    }
}
