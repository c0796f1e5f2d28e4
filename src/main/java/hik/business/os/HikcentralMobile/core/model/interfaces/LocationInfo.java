package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Site location, exposing only its name.
 */
public interface LocationInfo {
	String getName();
}
