/*
 * Stand-in for the native factory of access-control objects: a visitor by id is the server's
 * visitor, or a new one (unknown or empty id) that the app fills and adds.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACFactory;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSACFactory.class)
public class ShadowOSACFactory {

    @Implementation
    protected static OSACVisitorEntity createOSACVisitorEntity(String id) {
        JsonObject visitor = id == null || id.isEmpty() ? null : BaseData.find("visitors", id);
        if (visitor != null) {
            return ShadowOSACVisitorService.visitor(visitor);
        }
        OSACVisitorEntity entity = (OSACVisitorEntity) ShadowHCMAccessControlBusinessSDK.bridge.createOSACVisitorEntity();
        StandInServer.get().record(entity).addProperty("id", id == null ? "" : id);
        return entity;
    }
}
