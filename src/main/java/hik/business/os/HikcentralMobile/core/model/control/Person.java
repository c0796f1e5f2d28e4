package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.constant.GENDER;
import hik.business.os.HikcentralMobile.core.constant.PERSON_TYPE;
import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.NameValuePair;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Person entity with selection state; photo bytes are fetched on demand through ByteSource.
 */
public class Person extends OSBPersonEntity implements PersonInfo, ByteSource {
    /**
     * One request queue shared by every Person.
     */
    private static RequestImageQueue imageQueue = new RequestImageQueue();
    private Bitmap bitmap = null;
    private boolean loadPhoto = true;
    private boolean selected = false;

    public Person() {
    }

    @Override
    public GENDER getGender() {
        // Maps the raw gender value through GENDER.getGender.
        return GENDER.getGender(super.getGenderType());
    }

    public void setLoadPhoto(boolean loadPhoto) {
        this.loadPhoto = loadPhoto;
    }

    @Override
    public byte[] readBytes(XCError error) {
        // Photo request, with failures reported through the passed error object.
        return this.requestPersonPhoto(true, error);
    }

    @Override
    public PERSON_TYPE getPersonType2() {
        return PERSON_TYPE.getEnum(super.getPersonType());
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public List<NameValuePair> getCustomAttributes() {
        List<OSBCustomFieldEntity> customFields = super.getCustomFields();
        List<NameValuePair> attributes = new ArrayList<>();
        if (!ListUtils2.isEmpty(customFields)) {
            for (OSBCustomFieldEntity field : customFields) {
                // Assumes every custom field also implements NameValuePair.
                attributes.add((NameValuePair) field);
            }
        }

        return attributes;
    }

    @Override
    public Bitmap getPhoto() {
        imageQueue.queuePersonPhoto(this, true);
        return null;
    }

    public void toggleSelected() {
        this.selected = !this.selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public String toString() {
        // Appends the ID so that otherwise equal text still differs between persons.
        return super.toString() + this.getID();
    }

    @Override
    public String getDescription() {
        return super.getDescription();
    }

    @Override
    public String getEmail() {
        return super.getEmail();
    }

    @Override
    public String getFamilyName() {
        return super.getFamilyName();
    }

    @Override
    public String getFullName() {
        return super.getFullName();
    }

    @Override
    public String getGivenName() {
        return super.getGivenName();
    }

    @Override
    public String getPersonCode() {
        return super.getPersonCode();
    }

    @Override
    public String getPhoneNum() {
        return super.getPhoneNum();
    }

    // Inserts a hyphen before the last two characters; short or missing values become "".
    @Override
    public String getResidentNo() {
        String residentNo = super.getResidentNo();
        // Example: "12345" becomes "123-45"; "12" becomes "".
        if (residentNo != null && !residentNo.isEmpty() && residentNo.length() >= 3) {
            int length = residentNo.length();
            String suffix = residentNo.substring(length - 2, length);
            residentNo = residentNo.substring(0, length - 2) + "-" + suffix;
        } else {
            residentNo = "";
        }

        return residentNo;
    }
}
