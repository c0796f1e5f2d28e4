/*
 * Takes one bitmap for analysis, whichever source it came from.
 */
package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract;

import android.graphics.Bitmap;

/**
 * Receives the picture that the image select view took from the gallery or the camera.
 */
public interface ImageSelectPresenter {
    void analyzePicture(Bitmap bitmap);
}
