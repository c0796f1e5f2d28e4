/*
 * Stand-in for the car-check unit lists of the server: the units of an area, whose name holds a
 * keyword, and the favourite units, paged.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitService;
import hik.common.os.hcmvehiclebusiness.params.OSUCarCheckUnitListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSUCarCheckUnitService.class)
public class ShadowOSUCarCheckUnitService {

    private static final int CAR_CHECK_UNIT = 3;

    @Implementation
    protected static OSUCarCheckUnitListResult requestCarCheckUnitList(OSBAreaEntity parentArea, int pageIndex, int pageSize, XCError error) {
        return result(ResourceData.inArea(parentArea, CAR_CHECK_UNIT, error), pageIndex, pageSize);
    }

    @Implementation
    protected static OSUCarCheckUnitListResult requestSearchCarCheckUnit(String keyword, int pageIndex, int pageSize, XCError error) {
        return result(ResourceData.search(null, CAR_CHECK_UNIT, keyword, error), pageIndex, pageSize);
    }

    @Implementation
    protected static OSUCarCheckUnitListResult requestFavoriteCarCheckUnitList(int pageIndex, int pageSize, XCError error) {
        return result(ResourceData.favourites(CAR_CHECK_UNIT, error), pageIndex, pageSize);
    }

    private static OSUCarCheckUnitListResult result(List<JsonObject> units, int pageIndex, int pageSize) {
        if (units == null) {
            return null;
        }
        OSUCarCheckUnitListResult result = ResourceData.fill(new OSUCarCheckUnitListResult(), "mTotalNum", units.size());
        return ResourceData.fill(result, "mCarCheckUnitEntities", ResourceData.page(units, pageIndex, pageSize));
    }
}
