/*
 * Stand-in for the search of vehicle passes: the passes of the chosen cameras in the time range
 * that fit every condition set (plate and owner name parts in any case, no plate, mark, country,
 * direction, type, colour and brand; -1 or none for any), newest first, paged from page 1.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogParamEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogService;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleLogListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(OSUVehicleLogService.class)
public class ShadowOSUVehicleLogService {

    private static boolean fits(String id, Object condition) {
        return condition == null || InvestigationData.id(condition) == null || InvestigationData.id(condition).equals(id);
    }

    private static boolean fits(int value, int condition) {
        return condition == -1 || value == condition;
    }

    @Implementation
    protected static OSUVehicleLogListResult getVehicleLogList(OSUVehicleLogParamEntity paramEntity, int pageIndex, int pageSize, XCError error) {
        ShadowOSUVehicleLogParamEntity p = Shadow.extract(paramEntity);
        List<String> resources = new ArrayList<>();
        if (p.resources != null) {
            for (IOSBLogicalResourceEntity resource : p.resources) {
                resources.add(InvestigationData.id(resource));
            }
        }
        List<JsonObject> passes = new ArrayList<>();
        for (JsonObject pass : InvestigationData.list("vehiclePasses")) {
            String plate = BaseData.str(pass, "plate");
            if (resources.contains(BaseData.str(pass, "camera"))
                    && InvestigationData.within(InvestigationData.time(pass, "time"), p.begin, p.end)
                    && (p.noPlate ? plate == null || plate.isEmpty() : BaseData.contains(plate, p.plate))
                    && BaseData.contains(BaseData.str(pass, "owner"), p.owner)
                    && fits(BaseData.flag(pass, "mark") ? 1 : 0, p.mark)
                    && fits(BaseData.num(pass, "country"), p.country)
                    && fits(BaseData.num(pass, "direction"), p.direction)
                    && fits(BaseData.str(pass, "type"), p.type)
                    && fits(BaseData.str(pass, "color"), p.color)
                    && fits(BaseData.str(pass, "brand"), p.brand)) {
                passes.add(pass);
            }
        }
        passes.sort((a, b) -> Long.compare(InvestigationData.time(b, "time"), InvestigationData.time(a, "time")));
        ArrayList<IOSUVehicleLog> page = new ArrayList<>();
        for (JsonObject pass : InvestigationData.page(passes, pageIndex, pageSize, 1)) {
            page.add(VehicleData.pass(pass));
        }
        OSUVehicleLogListResult result = InvestigationData.create(InvestigationData.vehicleBridge, "createVehicleLogListResult");
        InvestigationData.fill(result, "mVehicleLogList", page);
        InvestigationData.fill(result, "mHasMore", pageIndex * pageSize < passes.size());
        BaseData.ok(error);
        return result;
    }
}
