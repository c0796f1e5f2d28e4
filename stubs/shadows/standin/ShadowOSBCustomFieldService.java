/*
 * Stand-in for the person custom fields of the server, paged.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldService;
import hik.common.os.hcmbasebusiness.param.OSBCustomFieldListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSBCustomFieldService.class)
public class ShadowOSBCustomFieldService {

    @Implementation
    protected static OSBCustomFieldListResult requestCustomFieldList(int pageIndex, int itemNumber, XCError error) {
        List<OSBCustomFieldEntity> fields = new ArrayList<>();
        for (JsonObject field : BaseData.objects(BaseData.section("customFields"))) {
            fields.add(BaseData.customField(field, null));
        }
        BaseData.ok(error);
        return new OSBCustomFieldListResult(BaseData.page(fields, pageIndex, itemNumber), fields.size());
    }
}
