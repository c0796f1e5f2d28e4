package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACDoorService;
import hik.common.os.acsbusiness.param.OSACDoorListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the door lists of the server: the doors of an area, paged from page 1.
 */
@Implements(OSACDoorService.class)
public class ShadowOSACDoorService {

    @Implementation
    protected static OSACDoorListResult requestDoorList(int pageNo, int pageSize, OSBAreaEntity areaData, XCError error) {
        JsonObject area = BaseData.findArea(InvestigationData.id(areaData));
        List<JsonObject> doors = area == null ? new ArrayList<>() : BaseData.resourcesOf(area, new int[]{2});
        ArrayList<OSACDoorEntity> page = new ArrayList<>();
        for (JsonObject door : BaseData.page(doors, pageNo, pageSize)) {
            page.add((OSACDoorEntity) BaseData.resource(door));
        }
        BaseData.ok(error);
        return new OSACDoorListResult(page, doors.size());
    }
}
