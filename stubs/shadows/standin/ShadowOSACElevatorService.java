/*
 * Stand-in for the elevator lists of the server: the elevators of an area, whose name holds a
 * keyword, and the favourite elevators, paged.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACElevatorService;
import hik.common.os.acsbusiness.param.OSACElevatorListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSACElevatorService.class)
public class ShadowOSACElevatorService {

    private static final int ELEVATOR = 5;

    @Implementation
    protected static OSACElevatorListResult requestElevatorList(int pageNo, int pageSize, OSBAreaEntity areaData, XCError error) {
        return result(ResourceData.inArea(areaData, ELEVATOR, error), pageNo, pageSize);
    }

    @Implementation
    protected static OSACElevatorListResult requestElevatorList(int pageNo, int pageSize, String keyWord, XCError error) {
        return result(ResourceData.search(null, ELEVATOR, keyWord, error), pageNo, pageSize);
    }

    @Implementation
    protected static OSACElevatorListResult requestFavoriteElevatorList(int pageNo, int pageSize, XCError error) {
        return result(ResourceData.favourites(ELEVATOR, error), pageNo, pageSize);
    }

    private static OSACElevatorListResult result(List<JsonObject> elevators, int pageNo, int pageSize) {
        return elevators == null ? null
                : new OSACElevatorListResult(ResourceData.page(elevators, pageNo, pageSize), elevators.size());
    }
}
