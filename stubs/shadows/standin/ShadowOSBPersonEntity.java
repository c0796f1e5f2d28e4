/*
 * Stand-in for a person object of the native library: its fields live in its record (the server's
 * for a listed person, its own for one the app creates), the photo in Base64.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSBPersonEntity.class)
public class ShadowOSBPersonEntity {

    @RealObject
    private OSBPersonEntity real;

    private XCTime validBegin;
    private XCTime validEnd;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected String getFullPath() {
        return BaseData.str(record(), "fullPath");
    }

    @Implementation
    protected String getPersonCode() {
        return BaseData.str(record(), "code");
    }

    @Implementation
    protected void setPersonCode(String personCode) {
        record().addProperty("code", personCode);
    }

    @Implementation
    protected String getFamilyName() {
        return BaseData.str(record(), "familyName");
    }

    @Implementation
    protected void setFamilyName(String familyName) {
        record().addProperty("familyName", familyName);
    }

    @Implementation
    protected String getGivenName() {
        return BaseData.str(record(), "givenName");
    }

    @Implementation
    protected void setGivenName(String givenName) {
        record().addProperty("givenName", givenName);
    }

    @Implementation
    protected String getFullName() {
        return record().has("fullName") ? BaseData.str(record(), "fullName")
                : BaseData.str(record(), "givenName") + " " + BaseData.str(record(), "familyName");
    }

    @Implementation
    protected void setFullName(String fullName) {
        record().addProperty("fullName", fullName);
    }

    @Implementation
    protected int getGenderType() {
        return BaseData.num(record(), "gender");
    }

    @Implementation
    protected void setGenderType(int genderType) {
        record().addProperty("gender", genderType);
    }

    @Implementation
    protected String getPhoneNum() {
        return BaseData.str(record(), "phone");
    }

    @Implementation
    protected void setPhoneNum(String phoneNum) {
        record().addProperty("phone", phoneNum);
    }

    @Implementation
    protected String getEmail() {
        return BaseData.str(record(), "email");
    }

    @Implementation
    protected void setEmail(String email) {
        record().addProperty("email", email);
    }

    @Implementation
    protected String getResidentNo() {
        return BaseData.str(record(), "residentNo");
    }

    @Implementation
    protected String getDescription() {
        return BaseData.str(record(), "description");
    }

    @Implementation
    protected void setDescription(String description) {
        record().addProperty("description", description);
    }

    @Implementation
    protected int getPersonType() {
        return BaseData.num(record(), "type");
    }

    @Implementation
    protected OSBPersonGroupEntity getParentGroup() {
        return BaseData.group(BaseData.find("personGroups", BaseData.str(record(), "group")));
    }

    @Implementation
    protected void setParentGroup(OSBPersonGroupEntity parentGroup) {
        record().addProperty("group", parentGroup == null ? null : parentGroup.getID());
    }

    @Implementation
    protected XCTime getValidBeginTime() {
        return validBegin;
    }

    @Implementation
    protected void setValidBeginTime(XCTime validBeginTime) {
        validBegin = validBeginTime;
    }

    @Implementation
    protected XCTime getValidEndTime() {
        return validEnd;
    }

    @Implementation
    protected void setValidEndTime(XCTime validEndTime) {
        validEnd = validEndTime;
    }

    @Implementation
    protected List<OSBCustomFieldEntity> getCustomFields() {
        List<OSBCustomFieldEntity> fields = new ArrayList<>();
        for (JsonObject field : BaseData.objects(BaseData.section("customFields"))) {
            fields.add(BaseData.customField(field, record()));
        }
        return fields;
    }

    @Implementation
    protected boolean requestPersonInfo(XCError error) {
        if (BaseData.find("persons", getID()) == null) {
            BaseData.fail(error, 19, "no such person");
            return false;
        }
        BaseData.ok(error);
        return true;
    }

    @Implementation
    protected byte[] requestPersonPhoto(boolean isBigPicture, XCError error) {
        BaseData.ok(error);
        String photo = BaseData.str(record(), "photo");
        return photo == null ? null : Base64.getDecoder().decode(photo);
    }
}
