package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Wraps one Resource, used for view items.
 */
public interface ResourceHolder {
	Resource getResource();
}
