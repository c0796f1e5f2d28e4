/*
 * Stand-in for the person list of the server: search by name, by group, by custom-field values,
 * paged; adding a person stores it, with its photo and validity, and the next free
 * person code.
 */
package standin;

import android.util.Pair;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonService;
import hik.common.os.hcmbasebusiness.param.OSBPersonListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSBPersonService.class)
public class ShadowOSBPersonService {

    private static String fullName(JsonObject person) {
        return BaseData.str(person, "givenName") + " " + BaseData.str(person, "familyName");
    }

    private static OSBPersonListResult result(List<JsonObject> persons, int pageIndex, int itemNumber, XCError error) {
        ArrayList<OSBPersonEntity> list = new ArrayList<>();
        for (JsonObject person : BaseData.page(persons, pageIndex, itemNumber)) {
            list.add(BaseData.person(person));
        }
        BaseData.ok(error);
        return new OSBPersonListResult(list, persons.size());
    }

    @Implementation
    protected static OSBPersonListResult requestPersonListByName(int pageIndex, int itemNumber, String name, XCError error) {
        List<JsonObject> persons = new ArrayList<>();
        for (JsonObject person : BaseData.objects(BaseData.section("persons"))) {
            if (BaseData.contains(fullName(person), name)) {
                persons.add(person);
            }
        }
        return result(persons, pageIndex, itemNumber, error);
    }

    @Implementation
    protected static OSBPersonListResult requestPersonListByGroup(int pageIndex, int itemNumber, OSBPersonGroupEntity parentGroup, XCError error) {
        List<JsonObject> persons = new ArrayList<>();
        String groupId = parentGroup == null ? null : parentGroup.getID();
        for (JsonObject person : BaseData.objects(BaseData.section("persons"))) {
            if (groupId == null || groupId.equals(BaseData.str(person, "group"))) {
                persons.add(person);
            }
        }
        return result(persons, pageIndex, itemNumber, error);
    }

    @Implementation
    protected static OSBPersonListResult requestPersonListByCustomField(int pageIndex, int itemNumber, String keyword,
            ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> customFieldList, XCError error) {
        List<JsonObject> persons = new ArrayList<>();
        for (JsonObject person : BaseData.objects(BaseData.section("persons"))) {
            if (BaseData.contains(fullName(person), keyword) && matches(person, customFieldList)) {
                persons.add(person);
            }
        }
        return result(persons, pageIndex, itemNumber, error);
    }

    private static boolean matches(JsonObject person, List<Pair<OSBCustomFieldEntity, ArrayList<String>>> fields) {
        if (fields == null) {
            return true;
        }
        for (Pair<OSBCustomFieldEntity, ArrayList<String>> field : fields) {
            if (field.second == null || field.second.isEmpty()) {
                continue;
            }
            JsonObject values = person.getAsJsonObject("fields");
            String value = values == null ? null : BaseData.str(values, field.first.getID());
            if (!field.second.contains(value)) {
                return false;
            }
        }
        return true;
    }

    @Implementation
    protected static boolean addPerson(OSBPersonEntity person, byte[] photo, XCError error) {
        JsonObject record = StandInServer.get().record(person);
        if (BaseData.str(record, "familyName") == null && BaseData.str(record, "givenName") == null) {
            BaseData.fail(error, 4, "a person needs a name");
            return false;
        }
        record.addProperty("id", "person-" + (BaseData.section("persons").size() + 1));
        if (photo != null) {
            record.addProperty("photo", Base64.getEncoder().encodeToString(photo));
        }
        if (person.getValidBeginTime() != null && person.getValidEndTime() != null) {
            record.addProperty("validBegin", person.getValidBeginTime().timeStamp);
            record.addProperty("validEnd", person.getValidEndTime().timeStamp);
        }
        if (BaseData.str(record, "code") == null) {
            record.addProperty("code", requestPersonCode(null));
        }
        BaseData.section("persons").add(record);
        BaseData.ok(error);
        return true;
    }

    @Implementation
    protected static String requestPersonCode(XCError error) {
        long max = 0;
        for (JsonObject person : BaseData.objects(BaseData.section("persons"))) {
            try {
                max = Math.max(max, Long.parseLong(BaseData.str(person, "code")));
            } catch (NumberFormatException | NullPointerException e) {
                // codes that are not numbers take no part
            }
        }
        BaseData.ok(error);
        return String.valueOf(max + 1);
    }
}
