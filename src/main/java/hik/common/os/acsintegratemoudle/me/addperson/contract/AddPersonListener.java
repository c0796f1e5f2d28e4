package hik.common.os.acsintegratemoudle.me.addperson.contract;

import android.content.Intent;

import java.util.Calendar;

/**
 * Actions of the add person screen; savePerson creates the person record first if none exists yet.
 */
public interface AddPersonListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void savePerson(String personCode, int gender, String givenName, String familyName, Calendar validBegin, Calendar validEnd);
    void showPhotoChoice();
    void retryLoad();
    void finishActivity();
    void selectGroups();
}
