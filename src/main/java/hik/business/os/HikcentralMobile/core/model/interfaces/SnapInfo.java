package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

import hik.common.os.xcfoundation.XCTime;

/**
 * Snapshot image with its capture time.
 */
public interface SnapInfo {
	Bitmap getImage();

	XCTime getTime();
}
