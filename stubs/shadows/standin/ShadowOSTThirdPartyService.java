/*
 * Stand-in for the third-party resource lists of the server: those of an area and those whose
 * name holds a keyword, paged.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyService;
import hik.common.os.hcmthirdpartybusiness.param.OSTThirdPartyListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSTThirdPartyService.class)
public class ShadowOSTThirdPartyService {

    private static final int THIRD_PARTY = 6;

    @Implementation
    protected static OSTThirdPartyListResult requestThirdPartyList(int index, int count, OSBAreaEntity area, XCError error) {
        return result(ResourceData.inArea(area, THIRD_PARTY, error), index, count);
    }

    @Implementation
    protected static OSTThirdPartyListResult requestSearchThirdPartyList(int index, int count, String keyword, XCError error) {
        return result(ResourceData.search(null, THIRD_PARTY, keyword, error), index, count);
    }

    private static OSTThirdPartyListResult result(List<JsonObject> resources, int index, int count) {
        if (resources == null) {
            return null;
        }
        OSTThirdPartyListResult result = new OSTThirdPartyListResult();
        result.mTotalNum = resources.size();
        result.mThirdPartyList = ResourceData.page(resources, index, count);
        return result;
    }
}
