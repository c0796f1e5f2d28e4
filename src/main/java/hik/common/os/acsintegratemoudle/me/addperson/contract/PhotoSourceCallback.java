package hik.common.os.acsintegratemoudle.me.addperson.contract;

/**
 * Picked from the photo choice dialog; each choice dismisses the dialog before asking for
 * permissions.
 */
public interface PhotoSourceCallback {
    void openCamera();
    void openGallery();
}
