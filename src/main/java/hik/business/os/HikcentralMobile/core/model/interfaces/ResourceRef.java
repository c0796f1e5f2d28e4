package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Reference pairing a description with the resolved Resource and its name.
 */
public interface ResourceRef {
	String getDescription();
	Resource getResource();
	String getName();
}
