package hik.business.os.HikcentralMobile.person.contract;

/**
 * updated tells the receiver whether the photo bytes were changed.
 */
public interface FacePhotoCallback {
    void onPhotoSelected(byte[] data, boolean updated);

    void onCancel();
}
