/*
 * Stand-in for a hot zone object of the native library: an area of an e-map that leads to another
 * e-map ("target"); its fields are its record's (see MapData).
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSMMapHotZoneEntity.class)
public class ShadowOSMMapHotZoneEntity {

    @RealObject
    private OSMMapHotZoneEntity real;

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
    protected String getLocation() {
        return BaseData.str(record(), "location");
    }

    @Implementation
    protected OSMEmapEntity getAssociatedEmap() {
        return MapData.emap(BaseData.find("emaps", BaseData.str(record(), "target")));
    }

    @Implementation
    protected OSBSiteEntity getSite() {
        return BaseData.site(BaseData.findSite(BaseData.str(record(), "site")));
    }

    @Implementation
    protected boolean requestHotZoneInfo(XCError error) {
        if (MapData.element("hotZones", getID()) == null) {
            BaseData.fail(error, 19, "no such hot zone");
            return false;
        }
        BaseData.ok(error);
        return true;
    }
}
