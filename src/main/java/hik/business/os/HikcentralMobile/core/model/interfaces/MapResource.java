package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Map resource with optional custom icon and grouped operations shown as buttons.
 */
public interface MapResource extends Resource {
	boolean isCustomIcon();

	boolean isOperationControl();

	Bitmap getIcon();

	List<OperationGroup> getOperations2();
}
