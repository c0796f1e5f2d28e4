package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

/**
 * Visitor details; getPerson links to the person record, and getGenderType is a raw int, unlike
 * PersonInfo's GENDER.
 */
public interface VisitorInfo {
    String getDisplayName();

    String getEmail();

    String getOSACIdentificationCode();

    String getPhoneNum();

    int getGenderType();

    String getFullPath();

    String getFullName();

    Bitmap getPhoto();

    PersonInfo getPerson();

    String getCode();
}
