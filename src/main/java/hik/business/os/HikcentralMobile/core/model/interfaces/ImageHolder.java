package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

/**
 * Anything that exposes a single Bitmap image.
 */
public interface ImageHolder {
	Bitmap getImage();
}
