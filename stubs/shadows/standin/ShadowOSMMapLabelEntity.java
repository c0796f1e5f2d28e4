/*
 * Stand-in for a label object of the native library: a named note on an e-map; its fields are
 * its record's (see MapData).
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSMMapLabelEntity.class)
public class ShadowOSMMapLabelEntity {

    @RealObject
    private OSMMapLabelEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected void setName(String name) {
        record().addProperty("name", name);
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected String getDescribe() {
        return BaseData.str(record(), "describe");
    }

    @Implementation
    protected OSBSiteEntity getSite() {
        return BaseData.site(BaseData.findSite(BaseData.str(record(), "site")));
    }

    @Implementation
    protected boolean requestMapLabelInfo(XCError error) {
        if (MapData.element("labels", getID()) == null) {
            BaseData.fail(error, 19, "no such label");
            return false;
        }
        BaseData.ok(error);
        return true;
    }
}
