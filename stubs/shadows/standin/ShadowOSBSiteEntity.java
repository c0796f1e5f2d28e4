/*
 * Stand-in for a site object of the native library, read from its record.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSBSiteEntity.class)
public class ShadowOSBSiteEntity {

    @RealObject
    private OSBSiteEntity real;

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
    protected boolean isRemoteSite() {
        return BaseData.flag(record(), "remote");
    }

    @Implementation
    protected int getTimeZone() {
        return BaseData.num(record(), "timeZone");
    }

    @Implementation
    protected OSBAreaEntity getRootArea() {
        JsonObject site = BaseData.findSite(getID());
        return site == null ? null : BaseData.area(BaseData.rootArea(site));
    }

    @Implementation
    protected String getVersion() {
        return BaseData.str(record(), "version");
    }

    @Implementation
    protected boolean requestSiteInfo(XCError error) {
        if (BaseData.findSite(getID()) == null) {
            BaseData.fail(error, 19, "no such site");
            return false;
        }
        BaseData.ok(error);
        return true;
    }
}
