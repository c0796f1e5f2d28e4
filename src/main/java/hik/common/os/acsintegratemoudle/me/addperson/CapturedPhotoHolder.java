package hik.common.os.acsintegratemoudle.me.addperson;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.control.Person;

/**
 * Process-wide state for one add-person session; the add-person screen resets it when it is
 * destroyed.
 */
public class CapturedPhotoHolder {
    private Person controlInfo;
    private Bitmap previewBitmap;
    private String lastName = "";
    private String firstName = "";
    private String gender = "";
    private String personId = "";
    /**
     * Starts true and each setter other than the control info clears it, so it shows whether
     * anything was entered since the last reset.
     */
    private boolean unedited = true;
    private final static CapturedPhotoHolder instance = new CapturedPhotoHolder();

    private CapturedPhotoHolder() {

    }

    public static CapturedPhotoHolder getInstance() {

        return instance;
    }

    public Person getControlInfo() {
        return controlInfo;
    }

    public void setControlInfo(Person controlInfo) {
        this.controlInfo = controlInfo;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        unedited = false;
        this.previewBitmap = previewBitmap;
    }

    public void setLastName(String lastName) {
        unedited = false;
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        unedited = false;
        this.firstName = firstName;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }
    public void setUnedited(boolean unedited) {
        this.unedited = unedited;
    }

    public void setGender(String gender) {
        unedited = false;
        this.gender = gender;
    }

    public void reset() {
        // Every field returns to its start value; strings go back to "" rather than null, so
        // readers need no null check.
        setUnedited(true);
        previewBitmap = null;
        personId = "";
        firstName = "";
        lastName = "";
        gender = "";
        controlInfo = null;
    }

    public void setPersonId(String personId) {
        unedited = false;
        this.personId = personId;
    }
}
