/*
 * Stand-in for a visitor object of the native library: its fields live in its record (the
 * server's for a stored visitor, its own for one the app creates); the person group and the
 * interviewee are kept there by id, the visit times in milliseconds. Its access groups are those
 * that have it among their members (ShadowOSACAccessGroupService).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSACVisitorEntity.class)
public class ShadowOSACVisitorEntity {

    @RealObject
    private OSACVisitorEntity real;

    private XCTime validBegin;
    private XCTime validEnd;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    private String text(String key) {
        return BaseData.str(record(), key);
    }

    private void text(String key, String value) {
        record().addProperty(key, value);
    }

    @Implementation
    protected String getFullPath() {
        return text("fullPath");
    }

    @Implementation
    protected String getFullName() {
        return text("fullName");
    }

    @Implementation
    protected void setFullName(String name) {
        text("fullName", name);
    }

    @Implementation
    protected String getID() {
        return text("id");
    }

    @Implementation
    protected int getPersonType() {
        return BaseData.num(record(), "personType");
    }

    @Implementation
    protected String getPersonCode() {
        return text("code");
    }

    @Implementation
    protected void setPersonCode(String personCode) {
        text("code", personCode);
    }

    @Implementation
    protected String getGivenName() {
        return text("givenName");
    }

    @Implementation
    protected void setGivenName(String name) {
        text("givenName", name);
    }

    @Implementation
    protected String getFamilyName() {
        return text("familyName");
    }

    @Implementation
    protected void setFamilyName(String name) {
        text("familyName", name);
    }

    @Implementation
    protected int getGenderType() {
        return BaseData.num(record(), "gender");
    }

    @Implementation
    protected void setGenderType(int gender) {
        record().addProperty("gender", gender);
    }

    @Implementation
    protected ArrayList<OSACAccessGroupEntity> getAccessGroupsList() {
        ArrayList<OSACAccessGroupEntity> groups = new ArrayList<>();
        for (JsonObject group : ShadowOSACAccessGroupService.groupsOf(text("id"))) {
            groups.add(ShadowOSACAccessGroupService.group(group));
        }
        return groups;
    }

    @Implementation
    protected OSBPersonGroupEntity getParentGroup() {
        String id = text("group");
        return id == null ? null : BaseData.group(BaseData.find("personGroups", id));
    }

    @Implementation
    protected void setParentGroup(OSBPersonGroupEntity parentGroup) {
        text("group", parentGroup == null ? null : parentGroup.getID());
    }

    @Implementation
    protected int getOSACIdentificationType() {
        return BaseData.num(record(), "identificationType");
    }

    @Implementation
    protected void setOSACIdentificationType(int osacIdentificationType) {
        record().addProperty("identificationType", osacIdentificationType);
    }

    @Implementation
    protected String getOSACIdentificationCode() {
        return text("identificationCode");
    }

    @Implementation
    protected void setOSACIdentificationCode(String osacIdentificationCode) {
        text("identificationCode", osacIdentificationCode);
    }

    @Implementation
    protected int getOSACVisitorReason() {
        return BaseData.num(record(), "reason");
    }

    @Implementation
    protected void setOSACVisitorReason(int osacVisitorReason) {
        record().addProperty("reason", osacVisitorReason);
    }

    @Implementation
    protected void setVisitorReasonDetail(String visitorReasonDetail) {
        text("reasonDetail", visitorReasonDetail);
    }

    @Implementation
    protected String getPhoneNum() {
        return text("phone");
    }

    @Implementation
    protected void setPhoneNum(String phoneNum) {
        text("phone", phoneNum);
    }

    @Implementation
    protected String getEmail() {
        return text("email");
    }

    @Implementation
    protected void setEmail(String email) {
        text("email", email);
    }

    @Implementation
    protected String getCompanyName() {
        return text("company");
    }

    @Implementation
    protected void setCompanyName(String companyName) {
        text("company", companyName);
    }

    @Implementation
    protected String getDescription() {
        return text("description");
    }

    @Implementation
    protected void setDescription(String description) {
        text("description", description);
    }

    private XCTime time(String key) {
        JsonElement millis = record().get(key);
        return millis == null || millis.isJsonNull() ? null : new XCTime(millis.getAsLong(), BaseData.num(record(), key + "Offset"));
    }

    private void time(String key, XCTime time) {
        record().addProperty(key, time == null ? null : time.timeStamp);
        record().addProperty(key + "Offset", time == null ? null : time.timeOffset);
    }

    @Implementation
    protected XCTime getValidBeginTime() {
        if (validBegin == null) {
            validBegin = time("validBegin");
        }
        return validBegin;
    }

    @Implementation
    protected void setValidBeginTime(XCTime validBeginTime) {
        validBegin = validBeginTime;
        time("validBegin", validBeginTime);
    }

    @Implementation
    protected XCTime getValidEndTime() {
        if (validEnd == null) {
            validEnd = time("validEnd");
        }
        return validEnd;
    }

    @Implementation
    protected void setValidEndTime(XCTime validEndTime) {
        validEnd = validEndTime;
        time("validEnd", validEndTime);
    }

    @Implementation
    protected void setOSBPersonEntity(OSBPersonEntity osbPerson) {
        text("interviewee", osbPerson == null ? null : osbPerson.getID());
    }

    @Implementation
    protected OSBPersonEntity getIOSBPersonEntity() {
        JsonObject person = text("interviewee") == null ? null : BaseData.find("persons", text("interviewee"));
        return person == null ? null : BaseData.person(person);
    }

    @Implementation
    protected boolean requestVisitorInfo(XCError error) {
        BaseData.ok(error);
        return true;
    }

    @Implementation
    protected byte[] requestPersonPhoto(boolean isThumbnail, XCError error) {
        String photo = text("photo");
        if (photo == null) {
            BaseData.fail(error, 4, "the visitor has no photo");
            return null;
        }
        BaseData.ok(error);
        return android.util.Base64.decode(photo, android.util.Base64.DEFAULT);
    }
}
