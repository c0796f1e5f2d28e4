package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.List;

/**
 * Resource with an arming state and the cameras linked to it.
 */
public interface ArmingResource extends Resource {
	List<CameraResource> getCameras2();

	int getArmingStatus();
}
