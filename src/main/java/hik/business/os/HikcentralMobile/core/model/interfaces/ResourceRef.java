package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Reference pairing a resource code with the resolved Resource and its name.
 */
public interface ResourceRef {
	String getResourceCode();
	Resource getResource();
	String getName();
}
