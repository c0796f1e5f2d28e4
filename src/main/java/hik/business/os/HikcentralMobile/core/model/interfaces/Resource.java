package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;

/**
 * Common base for logical resources such as cameras, maps and parking areas.
 */
public interface Resource {
	/**
	 * The image depends on the CAMERA_IMAGE_TYPE requested, so callers choose the variant.
	 */
	Bitmap getImage(CAMERA_IMAGE_TYPE type);

	LOGICAL_RESOURCE_TYPE getResourceType();

	void setFavorite(boolean isFav);

	ResourceArea getArea();

	boolean isSubscribed();

	boolean isShared();

	/**
	 * Gives the associated camera for this resource.
	 */
	CameraResource getCamera3();

	boolean isArmed();

	Resource getParent();

	String getName();

	boolean isAddedToEmap();

	boolean isFavorite();

	boolean isOnline();
}
