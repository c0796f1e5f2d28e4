package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

/**
 * Events from the photo capture flow.
 */
public interface PhotoCallback {

    void onPhotoTake();

    void onPhotoPath(String path);

    void onPhotoDelete();

    void onPhotoRetake();

    void onPhotoConfirm();

    void onPhotoCancel();
}
