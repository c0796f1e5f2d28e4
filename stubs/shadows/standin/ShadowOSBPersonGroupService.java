/*
 * Stand-in for the person-group tree of the server: the child groups of a group.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupService;
import hik.common.os.hcmbasebusiness.param.OSBPersonGroupListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSBPersonGroupService.class)
public class ShadowOSBPersonGroupService {

    @Implementation
    protected static OSBPersonGroupListResult requestPersonGroupList(OSBPersonGroupEntity parentGroup, XCError error) {
        ArrayList<OSBPersonGroupEntity> groups = new ArrayList<>();
        String parentId = parentGroup == null ? null : parentGroup.getID();
        for (JsonObject group : BaseData.objects(BaseData.section("personGroups"))) {
            String parent = BaseData.str(group, "parent");
            if (parentId == null ? parent == null : parentId.equals(parent)) {
                groups.add(BaseData.group(group));
            }
        }
        BaseData.ok(error);
        return new OSBPersonGroupListResult(groups, groups.size());
    }
}
