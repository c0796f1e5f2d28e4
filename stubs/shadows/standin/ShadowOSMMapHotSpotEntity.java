/*
 * Stand-in for a hot spot object of the native library: a resource placed on an e-map, named by
 * the resource's id. Its name and resource are filled by requestHotSpotInfo, which fails for a
 * resource on no e-map.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSMMapHotSpotEntity.class)
public class ShadowOSMMapHotSpotEntity {

    @RealObject
    private OSMMapHotSpotEntity real;

    private IOSBLogicalResourceEntity resource;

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
    protected void setLogicalResource(IOSBLogicalResourceEntity resource) {
        this.resource = resource;
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return resource;
    }

    @Implementation
    protected OSBSiteEntity getSite() {
        return BaseData.site(BaseData.findSite(BaseData.str(record(), "site")));
    }

    @Implementation
    protected boolean requestHotSpotInfo(XCError error) {
        JsonObject found = BaseData.findResource(getID());
        if (found == null || MapData.holding(getID()).isEmpty()) {
            BaseData.fail(error, 19, "no such hot spot");
            return false;
        }
        resource = BaseData.resource(found);
        setName(BaseData.str(found, "name"));
        BaseData.ok(error);
        return true;
    }
}
