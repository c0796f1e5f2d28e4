package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Device identity: description, e-map, location text and display name.
 */
public interface DeviceInfo {
	String getDescription();

	LocationInfo getEmap();

	String getLocation();

	String getName();
}
