/*
 * Stand-in for the logical-resource lists of the server: the resources of the given types in an
 * area, or among the user's favourites, paged; each is made by the factory the app registered for
 * its type.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBLogicalResourceService;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSBLogicalResourceService.class)
public class ShadowOSBLogicalResourceService {

    @Implementation
    protected static OSBLogicalResourceListResult requestLogicalResourceList(int pageIndex, int itemNumber,
            OSBAreaEntity parentArea, int[] resourceTypes, XCError error) {
        JsonObject area = parentArea == null ? null : BaseData.findArea(parentArea.getID());
        if (area == null) {
            BaseData.fail(error, 19, "no such area");
            return null;
        }
        return result(BaseData.resourcesOf(area, resourceTypes), pageIndex, itemNumber, error);
    }

    @Implementation
    protected static OSBLogicalResourceListResult requestFavoriteLogicalResourceList(int pageIndex, int itemNumber,
            int[] resourceTypes, XCError error) {
        List<JsonObject> favourites = new ArrayList<>();
        for (JsonElement id : BaseData.section("favourites")) {
            JsonObject resource = BaseData.findResource(id.getAsString());
            if (resource != null && BaseData.hasType(resourceTypes, BaseData.num(resource, "type"))) {
                favourites.add(resource);
            }
        }
        return result(favourites, pageIndex, itemNumber, error);
    }

    private static OSBLogicalResourceListResult result(List<JsonObject> records, int pageIndex, int itemNumber, XCError error) {
        ArrayList<IOSBLogicalResourceEntity> page = new ArrayList<>();
        for (JsonObject record : BaseData.page(records, pageIndex, itemNumber)) {
            IOSBLogicalResourceEntity entity = BaseData.resource(record);
            if (entity != null) {
                page.add(entity);
            }
        }
        BaseData.ok(error);
        return new OSBLogicalResourceListResult(page, records.size());
    }
}
