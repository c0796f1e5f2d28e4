/*
 * Stand-in for the area tree of the server: the sub-areas of an area (the root areas of the first
 * site for none), or the areas of a site whose name holds a keyword, paged.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaService;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBAreaListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSBAreaService.class)
public class ShadowOSBAreaService {

    @Implementation
    protected static OSBAreaListResult requestAreaList(int pageIndex, int itemNumber, OSBAreaEntity parentArea, XCError error) {
        List<OSBAreaEntity> areas = new ArrayList<>();
        JsonObject site;
        String parentId = null;
        if (parentArea == null) {
            List<JsonObject> sites = BaseData.objects(BaseData.section("sites"));
            site = sites.isEmpty() ? null : sites.get(0);
        } else {
            parentId = parentArea.getID();
            site = BaseData.siteOfArea(parentId);
        }
        if (site != null) {
            for (JsonObject area : BaseData.childAreas(site, parentId)) {
                areas.add(BaseData.area(area));
            }
        }
        BaseData.ok(error);
        return new OSBAreaListResult(BaseData.page(areas, pageIndex, itemNumber), areas.size());
    }

    @Implementation
    protected static OSBAreaListResult requestAreaList(int pageIndex, int itemNumber, String keyword, OSBSiteEntity site, XCError error) {
        List<OSBAreaEntity> areas = new ArrayList<>();
        JsonObject siteRecord = site == null ? null : BaseData.findSite(site.getID());
        if (siteRecord != null) {
            for (JsonObject area : BaseData.areasOf(siteRecord)) {
                if (BaseData.contains(BaseData.str(area, "name"), keyword)) {
                    areas.add(BaseData.area(area));
                }
            }
        }
        BaseData.ok(error);
        return new OSBAreaListResult(BaseData.page(areas, pageIndex, itemNumber), areas.size());
    }
}
