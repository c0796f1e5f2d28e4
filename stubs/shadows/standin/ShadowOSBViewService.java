/*
 * Stand-in for the view list of the server: the views of a view type, paged.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBViewEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewService;
import hik.common.os.hcmbasebusiness.param.OSBViewListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSBViewService.class)
public class ShadowOSBViewService {

    @Implementation
    protected static OSBViewListResult requestViewList(int pageIndex, int itemNumber, int viewType, XCError error) {
        List<OSBViewEntity> views = new ArrayList<>();
        for (JsonObject view : BaseData.objects(BaseData.section("views"))) {
            if (BaseData.num(view, "type") == viewType) {
                views.add(BaseData.view(view));
            }
        }
        BaseData.ok(error);
        return new OSBViewListResult(BaseData.page(views, pageIndex, itemNumber), views.size());
    }
}
