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
    private String personName = "";
    private String personId = "";
    private String personCode = "";
    private String personPhone = "";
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

    public void setPersonName(String personName) {
        unedited = false;
        this.personName = personName;
    }

    public void setPersonId(String personId) {
        unedited = false;
        this.personId = personId;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }
    public void setUnedited(boolean unedited) {
        this.unedited = unedited;
    }

    public void setPersonCode(String personCode) {
        unedited = false;
        this.personCode = personCode;
    }

    public void reset() {
        // Every field returns to its start value; strings go back to "" rather than null, so
        // readers need no null check.
        setUnedited(true);
        previewBitmap = null;
        personPhone = "";
        personId = "";
        personName = "";
        personCode = "";
        controlInfo = null;
    }

    public void setPersonPhone(String personPhone) {
        unedited = false;
        this.personPhone = personPhone;
    }
}
