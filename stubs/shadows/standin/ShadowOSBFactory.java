/*
 * Stand-in for the native factory of base entities: a site by id is the server's site; a person
 * by id is the server's person, or a new one (no id) that the app fills and adds.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBFactory;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSBFactory.class)
public class ShadowOSBFactory {

    @Implementation
    protected static OSBSiteEntity createSiteEntity(String siteId) {
        JsonObject site = BaseData.findSite(siteId);
        if (site == null) {
            site = new JsonObject();
            site.addProperty("id", siteId);
        }
        return BaseData.site(site);
    }

    @Implementation
    protected static OSBPersonEntity createPersonEntity(String personId) {
        JsonObject person = personId == null ? null : BaseData.find("persons", personId);
        if (person != null) {
            return BaseData.person(person);
        }
        OSBPersonEntity entity = (OSBPersonEntity) BaseData.bridge().createOSBPersonEntity();
        if (personId != null) {
            StandInServer.get().record(entity).addProperty("id", personId);
        }
        return entity;
    }
}
