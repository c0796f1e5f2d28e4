package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Device identity: code, owning site, location text and display name.
 */
public interface DeviceInfo {
	String getDeviceCode();

	LocationInfo getSite2();

	String getLocation();

	String getName();
}
