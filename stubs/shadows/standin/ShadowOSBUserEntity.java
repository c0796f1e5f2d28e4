/*
 * Stand-in for the logged-in user object of the native library. The login stand-in ties it to
 * the account's record (fields "name", "timeZone", optional "rootArea");
 * its root area is that area or the root area of the first site.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSBUserEntity.class)
public class ShadowOSBUserEntity {

    @RealObject
    private OSBUserEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected String getUserName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected int getTimeZone() {
        return BaseData.num(record(), "timeZone");
    }

    @Implementation
    protected OSBAreaEntity getRootArea() {
        String areaId = BaseData.str(record(), "rootArea");
        if (areaId != null) {
            return BaseData.area(BaseData.findArea(areaId));
        }
        List<JsonObject> sites = BaseData.objects(BaseData.section("sites"));
        return sites.isEmpty() ? null : BaseData.area(BaseData.rootArea(sites.get(0)));
    }

    @Implementation
    protected OSBPersonGroupEntity getRootPersonGroup(int personGroupType) {
        for (JsonObject group : BaseData.objects(BaseData.section("personGroups"))) {
            if (BaseData.str(group, "parent") == null && BaseData.num(group, "type") == personGroupType) {
                return BaseData.group(group);
            }
        }
        return null;
    }

    /**
     * @return the session of the login: the id the stand-in made for it and the account's ticket
     */
    @Implementation
    protected OSBSessionInfo getSessionInfo() {
        return new OSBSessionInfo(BaseData.str(StandInServer.get().data().getAsJsonObject("auth"), "sessionId"),
                BaseData.str(record(), "ticket"));
    }

    @Implementation
    protected OSBSessionInfo requestRemoteSiteSessionInfo(OSBSiteEntity site, XCError error) {
        if (site == null || BaseData.findSite(site.getID()) == null) {
            BaseData.fail(error, 19, "no such site");
            return null;
        }
        BaseData.ok(error);
        return getSessionInfo();
    }
}
