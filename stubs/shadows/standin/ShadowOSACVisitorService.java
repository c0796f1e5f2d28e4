/*
 * Stand-in for the server's visitor register (the "visitors" section of stubs/data/server.json):
 * a visitor needs an identification code, a name and a person group, and one identification
 * belongs to one visitor; a new visitor gets the next id, a known one is updated. A visitor is
 * found by identification type and code; a mail goes only to a visitor with an address.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.acsbusiness.domain.OSACVisitorService;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSACVisitorService.class)
public class ShadowOSACVisitorService {

    /** The error code the server gives a visitor it refuses. */
    static final int INVALID_VISITOR = 4;

    /** @return the visitor object the native side hands out for this record */
    static OSACVisitorEntity visitor(JsonObject record) {
        return StandInServer.get().entity("visitor:" + BaseData.str(record, "id"), record,
                () -> (OSACVisitorEntity) ShadowHCMAccessControlBusinessSDK.bridge.createOSACVisitorEntity());
    }

    private static JsonObject findByIdentification(int type, String code) {
        for (JsonObject visitor : BaseData.objects(BaseData.section("visitors"))) {
            if (BaseData.num(visitor, "identificationType") == type && code != null
                    && code.equals(BaseData.str(visitor, "identificationCode"))) {
                return visitor;
            }
        }
        return null;
    }

    @Implementation
    protected static boolean addVisitor(OSACVisitorEntity acsVisitor, byte[] photo, XCError error) {
        JsonObject record = StandInServer.get().record(acsVisitor);
        String id = BaseData.str(record, "id");
        JsonObject same = findByIdentification(BaseData.num(record, "identificationType"), BaseData.str(record, "identificationCode"));
        if (BaseData.str(record, "identificationCode") == null || BaseData.str(record, "identificationCode").isEmpty()
                || BaseData.str(record, "givenName") == null || BaseData.str(record, "group") == null) {
            BaseData.fail(error, INVALID_VISITOR, "a visitor needs an identification, a name and a person group");
            return false;
        }
        if (same != null && !BaseData.str(same, "id").equals(id)) {
            BaseData.fail(error, INVALID_VISITOR, "the identification belongs to another visitor");
            return false;
        }
        if (photo != null) {
            record.addProperty("photo", android.util.Base64.encodeToString(photo, android.util.Base64.NO_WRAP));
        }
        if (id == null || id.isEmpty() || BaseData.find("visitors", id) == null) {
            record.addProperty("id", "visitor-" + (BaseData.section("visitors").size() + 1));
            BaseData.section("visitors").add(record);
        }
        BaseData.ok(error);
        return true;
    }

    @Implementation
    protected static OSACVisitorEntity searchVisitor(int searchTimeNo, String searchKeyWords, XCError error) {
        BaseData.ok(error);
        JsonObject visitor = findByIdentification(searchTimeNo, searchKeyWords);
        return visitor == null ? null : visitor(visitor);
    }

    @Implementation
    protected static boolean sendMail(String email, XCError error) {
        // the app hands over the visitor's id
        JsonObject visitor = BaseData.find("visitors", email);
        if (visitor == null || BaseData.str(visitor, "email") == null || BaseData.str(visitor, "email").isEmpty()) {
            BaseData.fail(error, INVALID_VISITOR, "no address to send to");
            return false;
        }
        visitor.addProperty("mails", BaseData.num(visitor, "mails") + 1);
        BaseData.ok(error);
        return true;
    }
}
