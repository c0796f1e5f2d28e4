package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACDoorService;
import hik.common.os.acsbusiness.param.OSACDoorListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the door lists of the access-control library (OSACDoorService): the doors of an
 * area, or of every area whose name holds a keyword, paged, from the "doors" of the areas in
 * stubs/data/server.json; each door is made through the app's factories as the native side does.
 */
@Implements(OSACDoorService.class)
public class ShadowOSACDoorService {

    /** Type of a door among the logical resources (OSBLogicalResourceType.DOOR). */
    static final int DOOR = 2;

    /**
     * @return the records of the doors of every site's areas
     */
    static List<JsonObject> doors() {
        List<JsonObject> doors = new ArrayList<>();
        for (JsonObject site : BaseData.objects(BaseData.section("sites"))) {
            for (JsonObject area : BaseData.areasOf(site)) {
                doors.addAll(BaseData.resourcesOf(area, new int[]{DOOR}));
            }
        }
        return doors;
    }

    private static OSACDoorListResult result(List<JsonObject> records, int pageNo, int pageSize, XCError error) {
        ArrayList<OSACDoorEntity> doors = new ArrayList<>();
        for (JsonObject record : BaseData.page(records, pageNo, pageSize)) {
            doors.add((OSACDoorEntity) BaseData.resource(record));
        }
        BaseData.ok(error);
        return new OSACDoorListResult(doors, records.size());
    }

    @Implementation
    protected static OSACDoorListResult requestDoorList(int pageNo, int pageSize, OSBAreaEntity areaData, XCError error) {
        JsonObject area = areaData == null ? null : BaseData.findArea(areaData.getID());
        if (area == null) {
            BaseData.fail(error, 19, "no such area");
            return null;
        }
        return result(BaseData.resourcesOf(area, new int[]{DOOR}), pageNo, pageSize, error);
    }

    @Implementation
    protected static OSACDoorListResult requestSearchDoorList(int pageNo, int pageSize, String keyWords, XCError error) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject door : doors()) {
            if (BaseData.contains(BaseData.str(door, "name"), keyWords)) {
                found.add(door);
            }
        }
        return result(found, pageNo, pageSize, error);
    }
}
