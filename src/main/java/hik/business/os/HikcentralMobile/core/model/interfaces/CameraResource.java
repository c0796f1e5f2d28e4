package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Camera resource; getCameraType returns a raw int type.
 */
public interface CameraResource extends Resource {
	int getCameraType();
}
