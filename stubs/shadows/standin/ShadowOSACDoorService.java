package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACDoorService;
import hik.common.os.acsbusiness.param.OSACDoorListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the door lists of the server: the doors of an area, of a list of ids, whose name
 * holds a keyword, and the favourite doors, paged.
 */
@Implements(OSACDoorService.class)
public class ShadowOSACDoorService {

    private static final int DOOR = 2;

    @Implementation
    protected static OSACDoorListResult requestDoorList(int pageNo, int pageSize, OSBAreaEntity areaData, XCError error) {
        return result(ResourceData.inArea(areaData, DOOR, error), pageNo, pageSize);
    }

    @Implementation
    protected static OSACDoorListResult requestDoorListOfIDs(List<String> ids, XCError error) {
        List<JsonObject> doors = new ArrayList<>();
        for (String id : ids) {
            JsonObject door = BaseData.findResource(id);
            if (door != null && BaseData.num(door, "type") == DOOR) {
                doors.add(door);
            }
        }
        BaseData.ok(error);
        return result(doors, 1, Math.max(doors.size(), 1));
    }

    @Implementation
    protected static OSACDoorListResult requestFavoriteDoorList(int pageNo, int pageSize, XCError error) {
        return result(ResourceData.favourites(DOOR, error), pageNo, pageSize);
    }

    @Implementation
    protected static OSACDoorListResult requestSearchDoorList(int pageNo, int pageSize, String keyWords, XCError error) {
        return result(ResourceData.search(null, DOOR, keyWords, error), pageNo, pageSize);
    }

    private static OSACDoorListResult result(List<JsonObject> doors, int pageNo, int pageSize) {
        return doors == null ? null : new OSACDoorListResult(ResourceData.page(doors, pageNo, pageSize), doors.size());
    }
}
