package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;

/**
 * Shows vehicle, plate, face and driver images.
 */
public interface PhotoView {
    void showPhoto(Bitmap photo);

    void showPhotoPath(String photoPath);

    void showVehicle(VehicleRecord vehicle);

    void setPhotoCallback(PhotoCallback photoCallback);

    void showPlateImage(Bitmap image);

    void showFacePhoto(Bitmap image);

    void showDriverPhoto(Bitmap image);
}
