/*
 * Stand-in for the site list of the server: its sites, filtered by name and paged.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteService;
import hik.common.os.hcmbasebusiness.param.OSBSiteListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSBSiteService.class)
public class ShadowOSBSiteService {

    @Implementation
    protected static OSBSiteListResult requestSiteList(int pageIndex, int itemNumber, XCError error) {
        return requestSiteList(pageIndex, itemNumber, null, error);
    }

    @Implementation
    protected static OSBSiteListResult requestSiteList(int pageIndex, int itemNumber, String keyword, XCError error) {
        List<OSBSiteEntity> sites = new ArrayList<>();
        for (JsonObject site : BaseData.objects(BaseData.section("sites"))) {
            if (BaseData.contains(BaseData.str(site, "name"), keyword)) {
                sites.add(BaseData.site(site));
            }
        }
        BaseData.ok(error);
        return new OSBSiteListResult(BaseData.page(sites, pageIndex, itemNumber), sites.size());
    }
}
