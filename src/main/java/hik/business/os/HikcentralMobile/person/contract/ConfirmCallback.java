package hik.business.os.HikcentralMobile.person.contract;

/**
 * Choice made in the photo source dialog: take a photo or pick one from the album.
 */
public interface ConfirmCallback {
    void onTakePhoto();

    void onChooseFromAlbum();
}
