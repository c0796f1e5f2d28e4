/*
 * Stand-in for the radar lists of the server: the radars of an area, whose name holds a keyword,
 * and the favourite radars, paged.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarService;
import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSADRadarService.class)
public class ShadowOSADRadarService {

    private static final int RADAR = 4;

    @Implementation
    protected static OSADRadarListResult requestRadarList(int page, int count, OSBAreaEntity area, XCError outError) {
        return result(ResourceData.inArea(area, RADAR, outError), page, count);
    }

    @Implementation
    protected static OSADRadarListResult requestFavoriteRadarList(int page, int count, XCError outError) {
        return result(ResourceData.favourites(RADAR, outError), page, count);
    }

    @Implementation
    protected static OSADRadarListResult requestSearchRadar(int page, int count, String key, XCError outError) {
        return result(ResourceData.search(null, RADAR, key, outError), page, count);
    }

    private static OSADRadarListResult result(List<JsonObject> radars, int page, int count) {
        if (radars == null) {
            return null;
        }
        OSADRadarListResult result = ResourceData.fill(new OSADRadarListResult(), "mTotalNum", radars.size());
        return ResourceData.fill(result, "mRadarList", ResourceData.page(radars, page, count));
    }
}
