/*
 * Stand-in for an area object of the native library, read from its record.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSBAreaEntity.class)
public class ShadowOSBAreaEntity {

    @RealObject
    private OSBAreaEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected boolean hasSubArea() {
        JsonObject site = BaseData.siteOfArea(getID());
        return site != null && !BaseData.childAreas(site, getID()).isEmpty();
    }

    @Implementation
    protected OSBSiteEntity getSite() {
        return BaseData.site(BaseData.siteOfArea(getID()));
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        return BaseData.area(BaseData.findArea(BaseData.str(record(), "parent")));
    }
}
