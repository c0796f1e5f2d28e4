/*
 * Stand-in for the door lists of the server: the doors of an area, whose name
 * holds a keyword, and the favourite doors, paged.
 */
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

@Implements(OSACDoorService.class)
public class ShadowOSACDoorService {

    private static final int DOOR = 2;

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

    @Implementation
    protected static OSACDoorListResult requestDoorList(int pageNo, int pageSize, OSBAreaEntity areaData, XCError error) {
        return result(ResourceData.inArea(areaData, DOOR, error), pageNo, pageSize);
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
