package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.contract;

import android.graphics.Bitmap;

public interface CameraDetailContract2 {
    /**
     * Panel showing the capturing camera's image and name; a click on it starts playback.
     */
    interface CameraView {
        void setVisible(boolean isVisible);

        void setImage(Bitmap image);

        void setName(String name);

        void setCallback(ImageCallback imageCallback);

        /**
         * Used for the capture picture, separate from setImage, which shows the camera's own
         * image.
         */
        void showFallbackImage(Bitmap image);
    }

    interface ImageCallback {
        void onClick();
    }
}
